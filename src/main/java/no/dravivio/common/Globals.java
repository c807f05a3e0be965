package no.dravivio.common;

import java.io.File;

import no.dravivio.common.as.ApplicationRunner;
import no.dravivio.common.as.ServiceProfile;
import no.dravivio.common.as.ServiceStarter;

/**
 * The folders of the running program, from the current service profile's settings; relative
 * names are under the home folder. Each folder is made when missing.
 */
public final class Globals {
    private Globals() {
    }

    public static File getHomeDir() {
        return new File(System.getProperty("user.home"));
    }

    /**
     * From "product.storage.dir"; else the home folder's subfolder named by the product id of
     * the selected application, or the home folder itself.
     */
    public static File getProductStorageDir() {
        return getDir("product.storage.dir", "");
    }

    public static File getProductStorageDir(final String category) {
        return makeDir(new File(getProductStorageDir(), category));
    }

    /**
     * As the storage folder, from "product.userdata.dir", with a leading dot added to a relative
     * name that lacks one.
     */
    public static File getUserDataDir() {
        return getDir("product.userdata.dir", ".");
    }

    private static File getDir(final String key, final String prefix) {
        final ServiceProfile profile = ServiceStarter.getCurrentProfile();
        String name = profile == null ? null : profile.getProperties().getProperty(key);
        if (name == null) {
            name = ApplicationRunner.getProductId();
        }
        if (name.isEmpty()) {
            return getHomeDir();
        }
        File dir = new File(name);
        if (!dir.isAbsolute()) {
            dir = new File(getHomeDir(), name.startsWith(prefix) ? name : prefix + name);
        }
        return makeDir(dir);
    }

    private static File makeDir(final File dir) {
        dir.mkdirs();
        return dir;
    }
}
