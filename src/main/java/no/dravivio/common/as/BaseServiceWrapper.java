package no.dravivio.common.as;

import java.util.Objects;

/**
 * Starts a service on a thread of its own, once every service it depends on is ready.
 */
public class BaseServiceWrapper {
    private static final long POLL_MILLIS = 10;

    private final BaseService service;
    private final String name;
    private final ServiceProperties properties;
    private final ServiceLocator locator;
    private Thread starter;

    public BaseServiceWrapper(final BaseService service, final String name, final ServiceProperties properties,
        final ServiceLocator locator) {
        this.service = Objects.requireNonNull(service, "service");
        this.name = Objects.requireNonNull(name, "name");
        this.properties = Objects.requireNonNull(properties, "properties");
        this.locator = Objects.requireNonNull(locator, "locator");
    }

    /**
     * Waits on a new thread until the services this one depends on are ready, then calls init
     * with the service's properties and startup.
     */
    public synchronized void startup() {
        starter = new Thread(new Runnable() {
            public void run() {
                try {
                    for (final String dependency : properties.getDependsOn()) {
                        while (!locator.isServiceReady(dependency)) {
                            Thread.sleep(POLL_MILLIS);
                        }
                    }
                } catch (final InterruptedException e) {
                    return;
                }
                service.init(properties.getProperties());
                service.startup();
            }
        }, toString());
        starter.setDaemon(true);
        starter.start();
    }

    /**
     * Stops a start still waiting for its dependencies, and shuts the service down.
     */
    public synchronized void shutdown() {
        if (starter != null) {
            starter.interrupt();
        }
        service.shutdown();
    }

    public boolean isReady() {
        return service.isReady();
    }

    @Override
    public String toString() {
        return "ServiceWrapper[" + name + "]";
    }
}
