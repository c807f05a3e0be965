package no.dravivio.common.as;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * Creates, starts and shuts down the services of a profile.
 */
public class ServiceStarter implements ServiceLocator {
    private static final Logger LOG = Logger.getLogger(ServiceStarter.class);

    private static volatile ServiceStarter current;

    private final ServiceProfile profile;
    private final Map<String, BaseServiceWrapper> wrappers = new LinkedHashMap<String, BaseServiceWrapper>();
    private boolean started;
    private boolean failed;

    public ServiceStarter(final ServiceProfile profile) {
        this.profile = Objects.requireNonNull(profile, "profile");
    }

    /**
     * Makes a starter for the profile and remembers it as the current one.
     */
    public static ServiceStarter create(final ServiceProfile profile) {
        current = new ServiceStarter(profile);
        return current;
    }

    /**
     * The profile of the current starter, or null when none was created.
     */
    public static ServiceProfile getCurrentProfile() {
        final ServiceStarter starter = current;
        return starter == null ? null : starter.profile;
    }

    /**
     * Creates each service of the profile from its class name, and starts it in its wrapper.
     */
    public synchronized void startup() {
        started = true;
        for (final ServiceProperties properties : profile.getServices()) {
            final BaseService service;
            try {
                service = (BaseService) Class.forName(properties.getImplClass()).getConstructor().newInstance();
            } catch (final ReflectiveOperationException | ClassCastException e) {
                failed = true;
                LOG.error("Cannot create service " + properties.getName() + " of " + properties.getImplClass(), e);
                continue;
            }
            final BaseServiceWrapper wrapper = new BaseServiceWrapper(service, properties.getName(), properties, this);
            wrappers.put(properties.getName(), wrapper);
            wrapper.startup();
        }
    }

    /**
     * True once started, when every service of the profile was created and is ready.
     */
    public synchronized boolean isReady() {
        if (!started || failed) {
            return false;
        }
        for (final BaseServiceWrapper wrapper : wrappers.values()) {
            if (!wrapper.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shuts the services down in the reverse order of their start.
     */
    public synchronized void shutdown() {
        final List<BaseServiceWrapper> running = new ArrayList<BaseServiceWrapper>(wrappers.values());
        Collections.reverse(running);
        for (final BaseServiceWrapper wrapper : running) {
            wrapper.shutdown();
        }
        wrappers.clear();
        started = false;
        failed = false;
    }

    public synchronized boolean isServiceReady(final String name) {
        final BaseServiceWrapper wrapper = wrappers.get(name);
        return wrapper != null && wrapper.isReady();
    }
}
