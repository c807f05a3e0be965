package no.dravivio.common;

/**
 * A plug-in, registered for java.util.ServiceLoader under this interface's name.
 */
public interface PluginContainer {
    String getName();
}
