package no.dravivio.common.as;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of an application: its own properties over those of its parents, the command
 * line over all, and its service profiles.
 */
public class ApplicationProfile {
    private final Properties commandLine;
    private final Properties properties = new Properties();
    private final List<ApplicationProfile> parents = new ArrayList<ApplicationProfile>();
    private final Map<String, ServiceProfile> profiles = new LinkedHashMap<String, ServiceProfile>();

    public ApplicationProfile() {
        this(new Properties());
    }

    /**
     * @param commandLine properties that override all others; never changed here
     */
    public ApplicationProfile(final Properties commandLine) {
        this.commandLine = commandLine;
    }

    public void setProperty(final String key, final String value) {
        properties.setProperty(key, value);
    }

    /**
     * The property as getProperties gives it, else the System property.
     */
    public String getProperty(final String key) {
        final String value = getProperties().getProperty(key);
        return value != null ? value : System.getProperty(key);
    }

    public Properties getProperties() {
        final Properties all = new Properties();
        addDefaults(all);
        all.putAll(commandLine);
        return all;
    }

    /**
     * Puts the parents' properties, a later parent over an earlier one, then this profile's own.
     */
    void addDefaults(final Properties into) {
        for (final ApplicationProfile parent : parents) {
            parent.addDefaults(into);
        }
        into.putAll(properties);
    }

    Properties getCommandLine() {
        return commandLine;
    }

    public void add(final ServiceProfile profile) {
        profiles.put(profile.getName(), profile);
        profile.setApplicationProfile(this);
    }

    public void addParent(final ApplicationProfile parent) {
        parents.add(parent);
    }

    /**
     * The service profile of this name, own ones first, then the parents'; null when none.
     */
    public ServiceProfile getProfile(final String name) {
        ServiceProfile profile = profiles.get(name);
        for (int i = 0; profile == null && i < parents.size(); i++) {
            profile = parents.get(i).getProfile(name);
        }
        return profile;
    }
}
