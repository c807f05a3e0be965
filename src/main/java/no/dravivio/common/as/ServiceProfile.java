package no.dravivio.common.as;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A named set of services with their properties. It may extend another profile, found by name
 * through its application profile once added to one.
 */
public class ServiceProfile {
    private final String name;
    private final Properties properties = new Properties();
    private final List<ServiceProperties> services = new ArrayList<ServiceProperties>();
    private String extendedProfile;
    private ApplicationProfile application;

    public ServiceProfile(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProperty(final String key, final String value) {
        properties.setProperty(key, value);
    }

    public void setExtendedProfile(final String name) {
        extendedProfile = name;
    }

    void setApplicationProfile(final ApplicationProfile application) {
        this.application = application;
    }

    private ServiceProfile getExtendedProfile() {
        return application == null || extendedProfile == null ? null : application.getProfile(extendedProfile);
    }

    public void add(final ServiceProperties service) {
        services.add(service);
    }

    /**
     * The extended profile's services, then this profile's own, each resolving its properties
     * against this profile.
     */
    public List<ServiceProperties> getServices() {
        final List<ServiceProperties> all = new ArrayList<ServiceProperties>();
        final ServiceProfile extended = getExtendedProfile();
        if (extended != null) {
            all.addAll(extended.getServices());
        }
        all.addAll(services);
        for (int i = 0; i < all.size(); i++) {
            all.set(i, all.get(i).in(this));
        }
        return all;
    }

    public ServiceProperties getService(final String name) {
        for (final ServiceProperties service : getServices()) {
            if (service.getName().equals(name)) {
                return service;
            }
        }
        return null;
    }

    public Properties getProperties() {
        return resolve(null);
    }

    /**
     * From lowest to highest: the application profile with its parents, the extended profile,
     * this profile, the service's own properties, the command line.
     */
    Properties resolve(final Properties serviceProperties) {
        final Properties all = new Properties();
        if (application != null) {
            application.addDefaults(all);
        }
        addOwn(all);
        if (serviceProperties != null) {
            all.putAll(serviceProperties);
        }
        if (application != null) {
            all.putAll(application.getCommandLine());
        }
        return all;
    }

    private void addOwn(final Properties into) {
        final ServiceProfile extended = getExtendedProfile();
        if (extended != null) {
            extended.addOwn(into);
        }
        into.putAll(properties);
    }
}
