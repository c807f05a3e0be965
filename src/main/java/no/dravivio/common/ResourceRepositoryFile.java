/*
 * Opens files by path or File and gives null or false for missing files instead of throwing.
 * Readers wrap the same streams and decode them as UTF-8.
 */
package no.dravivio.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Resources read from the file system; a path that does not exist gives false or null.
 */
public class ResourceRepositoryFile {
    public boolean exists(final File file) {
        return file.exists();
    }

    public boolean isFile(final File file) {
        return file.isFile();
    }

    public boolean isDirectory(final File file) {
        return file.isDirectory();
    }

    public URL getURL(final File file) {
        // A missing file gives null rather than a URL to a path that is not there.
        if (!file.exists()) {
            return null;
        }
        try {
            return file.toURI().toURL();
        } catch (final MalformedURLException e) {
            return null;
        }
    }

    public InputStream getResourceInputStream(final String path) {
        return getResourceInputStream(new File(path));
    }

    public InputStream getResourceInputStream(final File file) {
        // Directories and missing paths both give null here.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (final FileNotFoundException e) {
            return null;
        }
    }

    public InputStreamReader getResourceInputStreamReader(final String path) {
        return getResourceInputStreamReader(new File(path));
    }

    public InputStreamReader getResourceInputStreamReader(final File file) {
        final InputStream stream = getResourceInputStream(file);
        // The caller owns the stream and closes it by closing this reader.
        return stream == null ? null : new InputStreamReader(stream, StandardCharsets.UTF_8);
    }
}
