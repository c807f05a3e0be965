package no.dravivio.common.as;

import no.dravivio.common.build.Release;

/**
 * Facts about the application that runs.
 */
public final class ApplicationRunner {
    private ApplicationRunner() {
    }

    /**
     * The selected application's product, then "-" + version and "-" + revision where they are
     * set; "" when no application is selected.
     */
    public static String getProductId() {
        final Release.Application app = Release.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        final StringBuilder id = new StringBuilder(app.product == null ? "" : app.product);
        if (app.version != null) {
            id.append('-').append(app.version);
        }
        if (app.revision != null) {
            id.append('-').append(app.revision);
        }
        return id.toString();
    }
}
