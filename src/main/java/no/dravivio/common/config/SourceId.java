package no.dravivio.common.config;

/**
 * Names a configuration source: its id, its type and its file extension.
 */
public class SourceId {
    private final String id;
    private final String type;
    private final String extension;

    public SourceId(final String id, final String type, final String extension) {
        this.id = id;
        this.type = type;
        this.extension = extension;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id + "." + type + "." + extension;
    }
}
