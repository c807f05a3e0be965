package no.dravivio.common;

/**
 * Gives the context of an id within the provider's own part of the id space.
 */
public interface IContextProvider {
    String getContext(String id);
}
