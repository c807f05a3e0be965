package no.dravivio.common.as;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceStarterTest {

    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullProperties() {
        // A null profile is rejected with NullPointerException.
        new ServiceStarter(null);
    }

    @Test
    public void serviceStarterShouldReportCorrectStatesUsingEmptyProfile() {
        // A profile with no services must still become ready on startup and not ready after
        // shutdown.
        ServiceProfile profile = new ServiceProfile("Mock");
        ServiceStarter starter = new ServiceStarter(profile);
        assertNotNull(starter);

        // Fixed 50 ms sleeps stand in for polling, so a slower start or stop can fail the asserts.
        starter.startup();

        /* wait for dummy service to startup */
        wait(50);

        assertTrue(starter.isReady());

        starter.shutdown();

        /* wait for dummy service to shutdown */
        wait(50);

        assertFalse(starter.isReady());
    }

    /**
     * This overloads Object.wait. An int argument picks this method, but a long argument would
     * call Object.wait(long), which throws IllegalMonitorStateException when the monitor isn't
     * held.
     */
    private void wait(final int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.interrupted();
        }
    }

}
