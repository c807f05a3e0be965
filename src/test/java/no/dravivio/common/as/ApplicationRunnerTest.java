/*
 * Checks how ApplicationRunner.getProductId builds an id from the application selected on the
 * shared Release instance. It joins the second argument of addApplication, then a dash and the
 * third, then a dash and the fourth, and leaves out any part that is null.
 */
package no.dravivio.common.as;

import static org.junit.Assert.assertEquals;

import no.dravivio.common.build.Release;

import org.junit.Test;

public class ApplicationRunnerTest {

    @Test
    public void getProductIdNoReleaseClasses() {
        // Expects an empty id while no application is selected on Release.getInstance(). The next
        // test selects applications on that same instance, so the selection is cleared first.
        Release.getInstance().setApplication(null);
        String id = ApplicationRunner.getProductId();
        assertEquals("", id);
    }

    @Test
    public void getProductId() {
        // Each application is added to and selected on the one singleton, so the selection stays
        // in place after this test ends.
        Release.getInstance().addApplication("TestApp1", "SomeLCT", null, null);
        Release.getInstance().setApplication("TestApp1");

        String id = ApplicationRunner.getProductId();
        assertEquals("SomeLCT", id);

        Release.getInstance().addApplication("TestApp2", null, "4.2", null);
        Release.getInstance().setApplication("TestApp2");

        id = ApplicationRunner.getProductId();
        // A null second argument adds no text, but the dash before the third part stays, so the id
        // starts with "-".
        assertEquals("-4.2", id);

        Release.getInstance().addApplication("TestApp3", null, null, "R2E");
        Release.getInstance().setApplication("TestApp3");
        id = ApplicationRunner.getProductId();
        assertEquals("-R2E", id);

        Release.getInstance().addApplication("TestApp4", "SomeLCT", "4.2", null);
        Release.getInstance().setApplication("TestApp4");
        id = ApplicationRunner.getProductId();
        assertEquals("SomeLCT-4.2", id);

        Release.getInstance().addApplication("TestApp5", "SomeLCT", null, "R2E");
        Release.getInstance().setApplication("TestApp5");
        id = ApplicationRunner.getProductId();
        assertEquals("SomeLCT-R2E", id);

        Release.getInstance().addApplication("TestApp6", null, "4.2", "R2E");
        Release.getInstance().setApplication("TestApp6");
        id = ApplicationRunner.getProductId();
        // Null, "4.2" and "R2E" give "" + "-4.2" + "-R2E".
        assertEquals("-4.2-R2E", id);

        Release.getInstance().addApplication("TestApp7", "SomeLCT", "4.2", "R2E");
        Release.getInstance().setApplication("TestApp7");
        id = ApplicationRunner.getProductId();
        // With all three set, the parts keep their argument order: SomeLCT, then -4.2, then -R2E.
        assertEquals("SomeLCT-4.2-R2E", id);

    }

}
