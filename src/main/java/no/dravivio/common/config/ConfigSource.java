package no.dravivio.common.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a configuration is read from; the caller hands in its own kind.
 */
public abstract class ConfigSource {
    private final SourceId id;

    protected ConfigSource(final SourceId id) {
        this.id = id;
    }

    public SourceId getId() {
        return id;
    }

    public abstract boolean exists();

    public abstract InputStream getInputStream() throws IOException;
}
