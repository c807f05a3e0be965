/*
 * Checks how Globals resolves directories under the user's home: the home dir itself, a product
 * storage dir and a user data dir. The storage and data names come from properties in a
 * ServiceProfile passed to ServiceStarter.create, so each test registers its profile before it
 * calls Globals. The user data tests first clear the Release application so only the profile
 * settings decide the result. After all tests, the Globals and .Globals directories under home are
 * deleted.
 */
package no.dravivio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import no.dravivio.common.as.ServiceProfile;
import no.dravivio.common.as.ServiceStarter;
import no.dravivio.common.build.Release;

import org.junit.AfterClass;
import org.junit.Test;

public class GlobalsTest {

    @Test
    public void getHomeDir() {
        final File f = Globals.getHomeDir();
        assertNotNull(f);
        // The home dir must match the JVM's user.home property exactly.
        assertEquals(System.getProperty("user.home"), f.getAbsolutePath());
    }

    @Test
    public void getProductStorageDirWithNoReleaseButWithProperty() {
        final ServiceProfile testProfile = new ServiceProfile("GlobalsTest");
        // The property value is a name resolved under the home dir, so "Globals" becomes
        // home/Globals.
        testProfile.setProperty("product.storage.dir", "Globals");
        ServiceStarter.create(testProfile);
        final File f = Globals.getProductStorageDir();
        assertNotNull(f);
        final String path = System.getProperty("user.home") + System.getProperty("file.separator") + "Globals";
        assertEquals(path, f.getAbsolutePath());
    }

    @Test
    public void getProductStorageDirCategory() {
        final ServiceProfile testProfile = new ServiceProfile("GlobalsTest");
        testProfile.setProperty("product.storage.dir", "Globals");
        ServiceStarter.create(testProfile);
        // A category adds one more path level, giving home/Globals/SubCatergory.
        final File f = Globals.getProductStorageDir("SubCatergory");
        assertNotNull(f);
        final String fs = System.getProperty("file.separator");
        final String path = System.getProperty("user.home") + fs + "Globals" + fs + "SubCatergory";
        assertEquals(path, f.getAbsolutePath());
    }

    @Test
    public void getUserDataDirWithoutAnySettings() {
        // With neither a Release application nor a profile property, the user data dir falls back
        // to the home dir itself.
        Release.getInstance().setApplication(null);
        ServiceStarter.create(new ServiceProfile("GlobalsTest"));
        final File f = Globals.getUserDataDir();
        assertNotNull(f);
        final String path = System.getProperty("user.home");
        assertEquals(path, f.getAbsolutePath());
    }

    @Test
    public void getUserDataDirWithNoDotProperty() {
        Release.getInstance().setApplication(null);
        final ServiceProfile testProfile = new ServiceProfile("GlobalsTest");
        // A name without a leading dot gets one added, so "Globals" resolves to home/.Globals.
        testProfile.setProperty("product.userdata.dir", "Globals");
        ServiceStarter.create(testProfile);
        final File f = Globals.getUserDataDir();
        assertNotNull(f);
        final String path = System.getProperty("user.home") + System.getProperty("file.separator") + ".Globals";
        assertEquals(path, f.getAbsolutePath());
    }

    @Test
    public void getUserDataDirWithDotProperty() {
        Release.getInstance().setApplication(null);
        final ServiceProfile testProfile = new ServiceProfile("GlobalsTest");
        // A name that already starts with a dot is used as given, not doubled to "..Globals".
        testProfile.setProperty("product.userdata.dir", ".Globals");
        ServiceStarter.create(testProfile);
        final File f = Globals.getUserDataDir();
        assertNotNull(f);
        final String path = System.getProperty("user.home") + System.getProperty("file.separator") + ".Globals";
        assertEquals(path, f.getAbsolutePath());
    }

    @AfterClass
    static public void cleanUp() {
        final String fs = System.getProperty("file.separator");
        final String path1 = System.getProperty("user.home") + fs + "Globals";
        final String path2 = System.getProperty("user.home") + fs + ".Globals";
        FileUtil.deleteRecursive(new File(path1));
        FileUtil.deleteRecursive(new File(path2));
    }

}
