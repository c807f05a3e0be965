/*
 * Checks that PluginManager, once created, gives back an instance through getInstance and looks up
 * plugin containers by name. Unknown names return null, and TestContainer is found through its
 * service registration. Each test calls create itself instead of relying on another test having
 * done so.
 */
package no.dravivio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PluginManagerTest {

    @Test
    public void basicCreate() {
        PluginManager.create();

        final PluginManager manager = PluginManager.getInstance();
        assertNotNull("Manager should not be null.", manager);
    }

    @Test
    public void shouldGetNullForNonExistingContainers() {
        PluginManager.create();

        final PluginManager manager = PluginManager.getInstance();
        assertNotNull(manager);

        final PluginContainer noSuch = manager.getPluginContainer("noSuchContainerIGuess");
        // An unknown name gives null, not an exception.
        assertNull(noSuch);
    }

    /**
     * Registered in META-INF/services/no.dravivio.common.PluginContainer.
     */
    public static class TestContainer implements PluginContainer {
        public String getName() {
            // This name is the lookup key used in shouldFindRegisteredContainerByName.
            return "testContainer";
        }
    }

    @Test
    public void shouldFindRegisteredContainerByName() {
        PluginManager.create();

        final PluginContainer container = PluginManager.getInstance().getPluginContainer("testContainer");
        assertNotNull(container);
        assertEquals("testContainer", container.getName());
    }
}
