package no.dravivio.common.build;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The release information of the running program: free properties, and the applications it can
 * run as, of which one may be selected.
 */
public final class Release {
    private static final Release INSTANCE = new Release();

    private final Properties properties = new Properties();
    private final Map<String, Application> applications = new HashMap<String, Application>();
    private Application application;

    /**
     * The product, version and revision of an application; any of them may be null.
     */
    public static final class Application {
        public final String product;
        public final String version;
        public final String revision;

        Application(final String product, final String version, final String revision) {
            this.product = product;
            this.version = version;
            this.revision = revision;
        }
    }

    private Release() {
    }

    public static Release getInstance() {
        return INSTANCE;
    }

    public synchronized void addProperties(final Properties p) {
        properties.putAll(p);
    }

    public synchronized String get(final String key) {
        return properties.getProperty(key);
    }

    public synchronized void set(final String key, final String value) {
        properties.setProperty(key, value);
    }

    public synchronized void addApplication(final String name, final String product, final String version,
        final String revision) {
        applications.put(name, new Application(product, version, revision));
    }

    /**
     * Selects the application added under this name; null selects none.
     */
    public synchronized void setApplication(final String name) {
        application = name == null ? null : applications.get(name);
    }

    /**
     * The selected application, or null.
     */
    public synchronized Application getApplication() {
        return application;
    }
}
