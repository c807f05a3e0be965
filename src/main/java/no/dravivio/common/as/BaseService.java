package no.dravivio.common.as;

import java.util.Properties;

/**
 * A service that a ServiceStarter creates by its class name, through a public constructor
 * without arguments, and starts.
 */
public interface BaseService {
    void init(Properties props);

    void startup();

    void shutdown();

    boolean isReady();
}
