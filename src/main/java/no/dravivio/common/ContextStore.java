package no.dravivio.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Context providers by id. A dotted id "provider.rest" is passed as "rest" to the provider
 * registered under "provider".
 */
public class ContextStore {
    private final Map<String, IContextProvider> providers = new HashMap<String, IContextProvider>();

    public void addContext(final String id, final IContextProvider provider) {
        providers.put(id, provider);
    }

    public void removeContext(final String id) {
        providers.remove(id);
    }

    public String getContext(final String id) {
        final int dot = id.indexOf('.');
        final IContextProvider provider = providers.get(dot < 0 ? id : id.substring(0, dot));
        if (provider == null) {
            return null;
        }
        return provider.getContext(dot < 0 ? "" : id.substring(dot + 1));
    }
}
