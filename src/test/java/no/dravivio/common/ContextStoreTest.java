/*
 * Checks ContextStore as a lookup from an id to an IContextProvider: unknown ids give null,
 * addContext registers or replaces a provider, removeContext drops it, and a dotted id reaches the
 * provider registered for its prefix.
 */
package no.dravivio.common;

import org.junit.Assert;
import org.junit.Test;

public class ContextStoreTest {
    @Test
    public void createStore() {
        ContextStore store = new ContextStore();
        Assert.assertNotNull(store);
        // A fresh store has no providers, so any id resolves to null.
        Assert.assertNull(store.getContext("someid"));
    }

    @Test
    public void testAddContext() {
        ContextStore store = new ContextStore();
        // The provider ignores its argument and returns a fixed string, so the value from the
        // store shows which provider was consulted.
        IContextProvider provider1 = new IContextProvider() {
            public String getContext(String id) {
                return "provider1";
            }
        };
        Assert.assertNull(store.getContext("someid"));
        store.addContext("someid",provider1);
        Assert.assertEquals("provider1",store.getContext("someid"));
    }

    @Test
    public void testAddNewContextWillReplaceOldContext() {
        ContextStore store = new ContextStore();
        IContextProvider provider1 = new IContextProvider() {
            public String getContext(String id) {
                return "provider1";
            }
        };
        IContextProvider provider2 = new IContextProvider() {
            public String getContext(String id) {
                return "provider2";
            }
        };
        Assert.assertNull(store.getContext("someid"));
        store.addContext("someid",provider1);
        Assert.assertEquals("provider1",store.getContext("someid"));
        // A second addContext under the same id replaces the first provider.
        store.addContext("someid",provider2);
        Assert.assertEquals("provider2",store.getContext("someid"));
    }

    @Test
    public void testRemoveContext() {
        ContextStore store = new ContextStore();
        IContextProvider provider1 = new IContextProvider() {
            public String getContext(String id) {
                return "provider1";
            }
        };
        Assert.assertNull(store.getContext("someid"));
        store.addContext("someid", provider1);
        Assert.assertEquals("provider1", store.getContext("someid"));
        store.removeContext("someid");
        // After removal the id is unknown again, so the store returns null rather than the old
        // provider's value.
        Assert.assertNull(store.getContext("someid"));
    }

    @Test
    public void testGetContext() {
        ContextStore store = new ContextStore();
        IContextProvider provider = new IContextProvider() {
            public String getContext(String id) {
                if (id.equals("1")) {
                    return "provider1";
                } else if (id.equals("2")) {
                    return "provider2";
                } else {
                    return "provider";
                }
            }
        };
        store.addContext("someid",provider);
        // Only "someid" is registered, yet "someid.1" yields "provider1", so the provider is
        // handed "1", the part after the dot; plain "someid" and "someid.anything" hand it an id
        // that is neither "1" nor "2", which falls back to "provider".
        Assert.assertEquals("provider",store.getContext("someid"));
        Assert.assertEquals("provider",store.getContext("someid.anything"));
        Assert.assertEquals("provider1",store.getContext("someid.1"));
        Assert.assertEquals("provider2",store.getContext("someid.2"));

    }
}
