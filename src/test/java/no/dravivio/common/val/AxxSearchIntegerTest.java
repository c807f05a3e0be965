/*
 * Unit tests for AxxSearchInteger that check equality across differently typed values and across
 * moid strings, and that an instance with a moid set survives Java serialization. Each test builds
 * fresh instances for the same constraint id. The serialize helper writes an object to a byte
 * array and reads it back, failing the test on any exception.
 */
package no.dravivio.common.val;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Assert;
import org.junit.Test;

public class AxxSearchIntegerTest {

	public static final String conId = "TEST_CONSTRAINT";

	
	@Test
	public void testEquals() {
		AxxSearchInteger sInt1 = new AxxSearchInteger(conId);
		AxxSearchInteger sInt2 = new AxxSearchInteger(conId);
		Assert.assertTrue(sInt1.equals(sInt2));
		
		// String "1" against long 2 must be unequal, while "1" against 1L below is equal, so
		// equality follows the numeric value, not the type given to setValue.
		sInt1.setValue("1");
		sInt2.setValue(2l);
		Assert.assertFalse(sInt1.equals(sInt2));
		
		sInt1.setValue("1");
		sInt2.setValue(1l);
		Assert.assertTrue(sInt1.equals(sInt2));
		
		sInt1.setValue(new Integer(222));
		sInt2.setValue("222");
		Assert.assertTrue(sInt1.equals(sInt2));
		
		sInt1.setMoid("MOID[NULL]");
		sInt2.setMoid("MOID[NULL]");
		Assert.assertTrue(sInt1.equals(sInt2));
		
		// Both instances still hold 222, so only the differing moids make them unequal here.
		sInt1.setMoid("MOID[NULL]");
		sInt2.setMoid("MOID[test, 123:1, NULL]");
		Assert.assertFalse(sInt1.equals(sInt2));
		
		sInt1.setMoid("MOID[com.ericsson.commoncraft.test, 888, 127.0.0.1]");
		sInt2.setMoid("MOID[com.ericsson.commoncraft.test, 888, 127.0.0.1]");
		Assert.assertTrue(sInt1.equals(sInt2));
		
	}

	@Test
	public void testGetAndSetMoid() {
		AxxSearchInteger sInt = new AxxSearchInteger(conId);

		sInt.setMoid(null);
		Assert.assertNull(sInt.getMoid());
		
		sInt.setMoid("MOID[NULL]");
		Assert.assertNotNull(sInt.getMoid());
		Assert.assertEquals("MOID[NULL]", sInt.getMoid());
		
		// Round-trips the instance after a moid is set, so any non-serializable state it holds
		// fails the test.
		serialize(sInt);
	}
	
	private void serialize(Object object)
	{
		try {
			ByteArrayOutputStream baos =  new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			oos.close();
			byte[] data = baos.toByteArray();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			// Reading the object back proves that deserialization works; the returned object
			// itself is not checked.
			ois.readObject();
			ois.close();
		} catch (Exception e) {
			Assert.fail("Not serializable:" + e.getMessage());
		}
	}
}
