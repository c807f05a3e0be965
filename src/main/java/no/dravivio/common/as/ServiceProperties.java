package no.dravivio.common.as;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * A service of a profile: its name, the class that implements it, the services it depends on and
 * its own properties. Reached through a profile, it resolves its properties against that profile.
 */
public class ServiceProperties {
    private final String name;
    private final String implClass;
    private final List<String> dependsOn;
    private final Properties properties;
    private final ServiceProfile profile;

    public ServiceProperties(final String name, final String implClass, final List<String> dependsOn) {
        this(name, implClass, dependsOn == null ? Collections.<String>emptyList() : dependsOn, new Properties(),
            null);
    }

    private ServiceProperties(final String name, final String implClass, final List<String> dependsOn,
        final Properties properties, final ServiceProfile profile) {
        this.name = name;
        this.implClass = implClass;
        this.dependsOn = dependsOn;
        this.properties = properties;
        this.profile = profile;
    }

    /**
     * This service as reached through the profile; its own properties are shared.
     */
    ServiceProperties in(final ServiceProfile through) {
        return new ServiceProperties(name, implClass, dependsOn, properties, through);
    }

    public String getName() {
        return name;
    }

    public String getImplClass() {
        return implClass;
    }

    public List<String> getDependsOn() {
        return dependsOn;
    }

    public void setProperty(final String key, final String value) {
        properties.setProperty(key, value);
    }

    /**
     * The command line, this service's own, then its profile's chain of properties.
     */
    public Properties getProperties() {
        if (profile == null) {
            final Properties own = new Properties();
            own.putAll(properties);
            return own;
        }
        return profile.resolve(properties);
    }

    public String getProperty(final String key) {
        return getProperty(key, null);
    }

    /**
     * As getProperties gives it, else the System property, else the default.
     */
    public String getProperty(final String key, final String defaultValue) {
        final String value = getProperties().getProperty(key);
        return value != null ? value : System.getProperty(key, defaultValue);
    }
}
