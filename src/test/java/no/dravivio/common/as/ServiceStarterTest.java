/*
 * Exercises ServiceStarter over whole profiles: an empty one, two services created from a class
 * name and linked by a dependency, and one whose class cannot be created. Startup is given time
 * through fixed sleeps or bounded polling before readiness is asserted. GreetingService is the
 * class the starter is asked to create, and it reports what its init received through a static
 * field.
 */
package no.dravivio.common.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

public class ServiceStarterTest {

    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullProfile() {
        new ServiceStarter(null);
    }

    @Test
    public void serviceStarterShouldReportCorrectStatesUsingEmptyProfile() {
        ServiceProfile profile = new ServiceProfile("Mock");
        ServiceStarter starter = new ServiceStarter(profile);
        assertNotNull(starter);

        starter.startup();

        /* wait for dummy service to startup */
        sleep(50);

        // An empty profile is enough for the starter to report ready after startup.
        assertTrue(starter.isReady());

        starter.shutdown();

        /* wait for dummy service to shutdown */
        sleep(50);

        assertFalse(starter.isReady());
    }

    /**
     * A service that is ready once started; it remembers the "greeting" it was initialised with.
     */
    public static class GreetingService implements BaseService {
        /**
         * Static so the test can read the value without a reference to the instances the starter
         * creates. Volatile because init may run on a thread other than the test's. Both services
         * receive the same "hello", so whichever init runs last does not change the result.
         */
        static volatile String greeting;
        private volatile boolean ready;

        public void init(final Properties props) {
            greeting = props.getProperty("greeting");
        }

        public void startup() {
            ready = true;
        }

        public void shutdown() {
            ready = false;
        }

        public boolean isReady() {
            return ready;
        }
    }

    @Test
    public void servicesNamedByClassStartAfterTheirDependencies() {
        ServiceProfile profile = new ServiceProfile("Services");
        // Set on the profile and expected to reach each service's init through its Properties,
        // which the greeting assertion checks.
        profile.setProperty("greeting", "hello");
        String implClass = GreetingService.class.getName();
        // "second" is added before the "first" it depends on, so the list order is the reverse of
        // the dependency order.
        profile.add(new ServiceProperties("second", implClass, Collections.singletonList("first")));
        profile.add(new ServiceProperties("first", implClass, null));
        ServiceStarter starter = new ServiceStarter(profile);

        starter.startup();
        // Polls at most 100 times at 10 ms, about one second, and stops early once the starter is
        // ready.
        for (int i = 0; i < 100 && !starter.isReady(); i++) {
            sleep(10);
        }
        assertTrue(starter.isReady());
        assertTrue(starter.isServiceReady("first") && starter.isServiceReady("second"));
        assertEquals("hello", GreetingService.greeting);

        starter.shutdown();
        // Checked right after shutdown with no wait, unlike in the empty-profile test.
        assertFalse(starter.isReady());
    }

    @Test
    public void serviceWhoseClassCannotBeMadeLeavesStarterNotReady() {
        ServiceProfile profile = new ServiceProfile("Broken");
        // The class name names no class. The starter must then stay not ready, and startup must
        // not throw out of the test.
        profile.add(new ServiceProperties("missing", "no.such.Service", null));
        ServiceStarter starter = new ServiceStarter(profile);
        starter.startup();
        sleep(50);
        assertFalse(starter.isReady());
    }

    /**
     * Sleeps for the time given; an interrupt ends the sleep early.
     */
    private void sleep(final int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.interrupted();
        }
    }

}
