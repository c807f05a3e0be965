/*
 * Prints the main manifest attributes of every jar on the test class loader's URL path. It makes
 * no assertions and only fails if opening a jar throws IOException. Nothing is printed when the
 * loader is not a URLClassLoader.
 */
package no.dravivio.common;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import junit.framework.TestCase;

public class ManifestTest extends TestCase {

    public void testGetManifest() throws IOException {
        ClassLoader classLoader = getClass().getClassLoader();
        // getClassLoader returns null for classes from the bootstrap loader, so the thread's
        // context loader is used instead.
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }

        if (classLoader instanceof URLClassLoader) {
            final URLClassLoader ucl = (URLClassLoader) classLoader;
            final URL[] urls = ucl.getURLs();

            for (int i = 0; i < urls.length; i++) {
                final URL url = urls[i];
                if (url.getFile().endsWith(".jar")) {
                    // The "jar:" prefix and the "!/" suffix address the jar's root, which lets the
                    // connection read its manifest.
                    final URL jarURL = new URL("jar:" + url.toExternalForm() + "!/");
                    System.out.println(url);
                    final JarURLConnection jarConnection = (JarURLConnection) jarURL.openConnection();
                    final Manifest manifest = jarConnection.getManifest();

                    // A jar without a manifest yields null and is skipped.
                    if (manifest != null) {
                        final Attributes attributes = manifest.getMainAttributes();
                        System.out.println(attributes);
                    }
                }
            }
        }
    }

}
