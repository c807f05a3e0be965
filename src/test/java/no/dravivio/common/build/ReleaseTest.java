/*
 * Checks that properties merged into the shared Release singleton are readable by key, and that
 * set overwrites one of them.
 */
package no.dravivio.common.build;

import java.util.Properties;

import org.junit.Assert;
import org.junit.Test;

public class ReleaseTest {
	@Test
   public void testReleaseProp() {
		Properties p = new Properties();
		p.setProperty("release2", "MINI-LINK Craft x.xx");
		p.setProperty("prodNum2", "CXP 902 0502/1 RxxAxx");
		Release.getInstance().addProperties(p);
	   Assert.assertEquals("MINI-LINK Craft x.xx", Release.getInstance().get("release2"));
	   Assert.assertEquals("CXP 902 0502/1 RxxAxx", Release.getInstance().get("prodNum2"));
	   // Overwrites a value first loaded from the Properties, so the next get must return the new
	   // string.
	   Release.getInstance().set("release2", "SPO1410 Craft x.xx");
	   Assert.assertEquals("SPO1410 Craft x.xx", Release.getInstance().get("release2"));
   }
}
