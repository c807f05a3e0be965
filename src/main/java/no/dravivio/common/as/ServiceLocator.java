package no.dravivio.common.as;

/**
 * Tells whether a service, known by name, is ready.
 */
public interface ServiceLocator {
    boolean isServiceReady(String name);
}
