package no.dravivio.common;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The shared manager of the plug-ins that java.util.ServiceLoader finds.
 */
public final class PluginManager {
    private static PluginManager instance;

    private final Map<String, PluginContainer> containers = new HashMap<String, PluginContainer>();

    private PluginManager() {
        for (final PluginContainer container : ServiceLoader.load(PluginContainer.class)) {
            containers.put(container.getName(), container);
        }
    }

    /**
     * Makes the shared manager anew, loading every registered plug-in.
     */
    public static synchronized PluginManager create() {
        instance = new PluginManager();
        return instance;
    }

    /**
     * The manager made by the last create, or null before the first.
     */
    public static synchronized PluginManager getInstance() {
        return instance;
    }

    /**
     * The container of this name, or null.
     */
    public PluginContainer getPluginContainer(final String name) {
        return containers.get(name);
    }
}
