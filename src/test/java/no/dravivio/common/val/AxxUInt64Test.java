/*
 * Tests for AxxUInt64 that set values from a hex string, a BigInteger and a Number, and that
 * create new values through createValue. All tests share the one constraint field, and setUp and
 * tearDown do nothing.
 */
package no.dravivio.common.val;

import java.math.BigInteger;

import junit.framework.TestCase;

public class AxxUInt64Test extends TestCase
{
	AxxUInt64Constraint con = new AxxUInt64Constraint("MY_UINT64_CONSTRAINT");

	protected void setUp()
	{
	}

	protected void tearDown()
	{
	}

	public void testSetStringValue()
	{
		// The 0x prefix marks hex. FFFFFFFFFFFFFFFF is 2^64-1, above Long.MAX_VALUE, so the
		// expected value is built as a base-16 BigInteger.
		String str = "0xFFFFFFFFFFFFFFFF";
		BigInteger strVal = new BigInteger("FFFFFFFFFFFFFFFF",16);

		AxxUInt64 uint64 = new AxxUInt64(con);
		uint64.setValue(str);
		assertEquals(0, uint64.getValue().compareTo(strVal));
	}

	public void testSetBigIntValue()
	{
		AxxUInt64 uint64 = new AxxUInt64(con);
		uint64.setValue(BigInteger.ZERO);
		assertEquals(0, uint64.getValue().compareTo(BigInteger.ZERO));
	}

	public void testSetNumberValue()
	{
		Number numValue = Integer.valueOf(1);
		BigInteger bigInt = new BigInteger(numValue.toString());

		AxxUInt64 uint64 = new AxxUInt64(con);
		uint64.setValue(numValue);
		assertEquals(0, uint64.getValue().compareTo(bigInt));
	}

	public void testCreateValue()
	{
		Number numValue = Integer.valueOf(1);
		BigInteger bigInt = new BigInteger(numValue.toString());

		AxxUInt64 uint64 = new AxxUInt64(con);
		// createValue returns a separate value that is cast back to AxxUInt64. The expected result
		// is built from the Number's string form.
		AxxUInt64 createNumValue = (AxxUInt64)uint64.createValue(numValue);
		assertNotNull(createNumValue);
		assertEquals(0, createNumValue.getValue().compareTo(bigInt));

		String str = "0";
		bigInt = new BigInteger(str);
		createNumValue = (AxxUInt64)uint64.createValue(str);
		assertNotNull(createNumValue);
		assertEquals(0, createNumValue.getValue().compareTo(bigInt));

		// A non-integral Double gives null rather than an exception, so callers of createValue
		// must check for null.
		createNumValue = (AxxUInt64)uint64.createValue(new Double(0.1));
		assertNull(createNumValue);
	}
}
