package no.dravivio.common;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean deleteRecursive(final File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }
}
