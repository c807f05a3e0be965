/*
 * Pins down how a property value is resolved across layers. The layers are: command-line
 * Properties given to an ApplicationProfile, the application profile's own settings,
 * ServiceProfiles added to it, profiles they extend found through a parent application profile,
 * per-service ServiceProperties, and JVM system properties. The command line always wins. A
 * service profile's values beat the application profile's, and an extended profile supplies what
 * the service profile lacks. System properties apply only where no layer sets the key, and a
 * caller default comes last. A ServiceProfile resolves on its own until ap.add joins it to the
 * application, after which lookups through it see every layer.
 */
package no.dravivio.common.as;

import java.util.Iterator;
import java.util.Properties;

import junit.framework.TestCase;

public class TestApplicationProfile extends TestCase {
    public void testApplicationProfileOnly() {
        Properties commandLine = new Properties();
        commandLine.setProperty("a", "1");

        // Command-line Properties passed here outrank everything set on the profile later; the
        // asserts below also check the profile does not write into the caller's object.
        ApplicationProfile ap = new ApplicationProfile(commandLine);
        // Setting "a" to "2" is overruled by the command line's "1", while "b" has no command-line
        // value, so "3" stands.
        ap.setProperty("a", "2");
        ap.setProperty("b", "3");

        assertEquals("1", commandLine.getProperty("a")); // check command line properties are not changed
        assertEquals("1", ap.getProperty("a")); // command line properties overrules all
        assertEquals("3", ap.getProperty("b"));

        // getProperties returns the merged view, holding the same winners as getProperty.
        Properties all = ap.getProperties();
        assertEquals("1", all.getProperty("a"));
        assertEquals("3", all.getProperty("b"));
    }

    public void testServiceProfile() {
        Properties commandLine = new Properties();
        commandLine.setProperty("a", "1");

        ApplicationProfile ap = new ApplicationProfile(commandLine);
        ap.setProperty("a", "2");
        ap.setProperty("b", "3");

        ServiceProfile sp = new ServiceProfile("serviceProfile");
        sp.setProperty("b", "5");
        sp.setProperty("a", "4");

        assertEquals("1", commandLine.getProperty("a")); // check command line properties are not changed
        assertEquals("1", ap.getProperty("a")); // command line properties overrules all
        assertEquals("3", ap.getProperty("b"));

        // Before sp joins ap it resolves only its own values, so "a" is "4".
        Properties all = sp.getProperties();
        assertEquals("4", all.getProperty("a")); // overloaded with service profile. Should be "1" when combined with ap
        assertEquals("5", all.getProperty("b"));

        // After add, lookups through sp go through ap. "a" becomes the command line's "1", while
        // "b" stays sp's "5" rather than ap's "3".
        ap.add(sp);
        all = sp.getProperties();
        assertEquals("1", all.getProperty("a")); // command line properties overrules all
        assertEquals("5", all.getProperty("b"));
    }

    public void testExtendedServiceProfile() {
        Properties commandLine = new Properties();
        commandLine.setProperty("a", "1");

        ApplicationProfile ap = new ApplicationProfile(commandLine);
        ap.setProperty("a", "2");
        ap.setProperty("b", "3");

        // included shares the same command-line Properties and holds two service profiles. Only
        // "extended" is named by sp below, so the "8" for "c" in "notExtended" must not leak in.
        ApplicationProfile included = new ApplicationProfile(commandLine);
        included.setProperty("a", "7");
        included.setProperty("c", "6");

        ServiceProfile ne = new ServiceProfile("notExtended");
        ne.setProperty("c", "8");
        included.add(ne);

        ServiceProfile ext = new ServiceProfile("extended");
        ext.setProperty("c", "9");
        included.add(ext);

        // addParent makes included's profiles reachable from ap, which is how sp's
        // extended-profile name is resolved once sp is added.
        ap.addParent(included);

        ServiceProfile sp = new ServiceProfile("serviceProfile");
        sp.setExtendedProfile("extended");
        sp.setProperty("b", "5");
        sp.setProperty("a", "4");

        assertEquals("1", commandLine.getProperty("a")); // check command line properties are not changed
        assertEquals("1", ap.getProperty("a")); // command line properties overrules all
        assertEquals("3", ap.getProperty("b"));

        Properties all = sp.getProperties();
        assertEquals("4", all.getProperty("a")); // overloaded with service profile. Should be "1" when combined with ap
        assertEquals("5", all.getProperty("b"));

        ap.add(sp);
        all = sp.getProperties();
        assertEquals("1", all.getProperty("a")); // command line properties overrules all
        assertEquals("5", all.getProperty("b"));
        // "c" resolves through the extended profile to "9", ahead of included's "6" and the
        // unrelated "8".
        assertEquals("9", all.getProperty("c"));

        // ap itself does not see the extended profile's value; its "c" comes from the parent
        // included, "6".
        all = ap.getProperties();
        assertEquals("6", all.getProperty("c"));
        assertEquals("1", all.getProperty("a")); // command line properties overrules all
    }

    public void testCombinedServiceProfile() {
        ApplicationProfile ap = new ApplicationProfile();

        ApplicationProfile included = new ApplicationProfile();

        ServiceProfile ext = new ServiceProfile("extended");
        ext.setProperty("a", "1");
        ext.setProperty("b", "2");
        ext.add(new ServiceProperties("service1", "class1", null));
        ext.add(new ServiceProperties("service2", "class2", null));
        included.add(ext);

        ap.addParent(included);

        ServiceProfile sp = new ServiceProfile("serviceProfile");
        sp.setProperty("a", "3");
        sp.setProperty("c", "4");
        sp.setExtendedProfile("extended");
        sp.add(new ServiceProperties("service3", "class3", null));
        sp.add(new ServiceProperties("service4", "class4", null));
        ap.add(sp);

        // The profile fetched back from ap lists the extended profile's services first, then sp's
        // own, each in the order added.
        ServiceProfile profile = ap.getProfile("serviceProfile");
        Iterator i = profile.getServices().iterator();
        assertTrue(i.hasNext());
        assertEquals("service1", ((ServiceProperties) i.next()).getName());
        assertTrue(i.hasNext());
        assertEquals("service2", ((ServiceProperties) i.next()).getName());
        assertTrue(i.hasNext());
        assertEquals("service3", ((ServiceProperties) i.next()).getName());
        assertTrue(i.hasNext());
        assertEquals("service4", ((ServiceProperties) i.next()).getName());
        assertTrue(!i.hasNext());

        ServiceProperties s1 = profile.getService("service1");
        // service1 is defined in the extended profile yet sees sp's values. "a" is sp's "3" over
        // ext's "1", "b" falls back to ext's "2", and "c" comes only from sp.
        assertEquals("3", s1.getProperty("a"));
        assertEquals("2", s1.getProperty("b"));
        assertEquals("4", s1.getProperty("c"));

        ServiceProperties s3 = profile.getService("service3");
        assertEquals("3", s3.getProperty("a"));
        assertEquals("2", s3.getProperty("b"));
        assertEquals("4", s3.getProperty("c"));
    }

    public void testSystemProperties() {
        // These system properties stay set after the test and are visible to anything else running
        // in the same JVM.
        System.setProperty("a", "1");
        System.setProperty("c", "2");

        Properties cl = new Properties();
        cl.setProperty("a", "5");
        ApplicationProfile ap = new ApplicationProfile(cl);

        ServiceProperties service = new ServiceProperties("service", "class3", null);
        service.setProperty("b", "3");

        ServiceProfile sp = new ServiceProfile("serviceProfile");
        sp.setProperty("a", "3");
        sp.add(service);

        ap.add(sp);

        sp = ap.getProfile("serviceProfile");
        service = sp.getService("service");
        // Trace: "a" is set by the system (1), sp (3) and the command line (5), and the command
        // line wins. "b" comes from the service itself, and "c" is found only in system
        // properties. "d" is set nowhere, so the default is returned.
        assertEquals("5", service.getProperty("a", "default"));
        assertEquals("3", service.getProperty("b", "default"));
        assertEquals("2", service.getProperty("c", "default"));
        assertEquals("default", service.getProperty("d", "default"));
    }
}
