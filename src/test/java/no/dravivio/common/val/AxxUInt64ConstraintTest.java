/*
 * Tests for AxxUInt64Constraint covering three things: spotting constraint strings that need
 * unsigned 64-bit handling, parsing range strings into bounds and legality, and widening the legal
 * set with addRange and addValue. Each test builds its own constraint named MyCon, so no state
 * carries between tests.
 */
package no.dravivio.common.val;

import java.math.BigInteger;

import junit.framework.TestCase;

public class AxxUInt64ConstraintTest extends TestCase
{
	public void testIsUint64()
	{
		String value = "0..0xffffffffffffffff";
		assertEquals(true, AxxUInt64Constraint.isUInt64(value));

		BigInteger bigInt = new BigInteger(String.valueOf(Long.MAX_VALUE));
		bigInt = bigInt.add(BigInteger.ONE);
		// Long.MAX_VALUE + 1 does not fit in a signed long, so a range ending there must count as
		// uint64.
		assertEquals(true, AxxUInt64Constraint.isUInt64(String.valueOf(Long.MAX_VALUE) + ".." + bigInt.toString()));

		value = "1..4094|4095[not applicable]";
		// This range stays within long, and a lone Long.MAX_VALUE below has no range reaching past
		// it, so neither is uint64.
		assertEquals(false, AxxUInt64Constraint.isUInt64(value));

		value = String.valueOf(Long.MAX_VALUE);
		assertEquals(false, AxxUInt64Constraint.isUInt64(value));
	}

	public void testParseUInt64Constraint()
	{
		AxxUInt64Constraint con = new AxxUInt64Constraint("MyCon");

		String str = "1..4094|4095[not applicable]";
		// The bracketed label after 4095 does not block parsing: min becomes 1, max 4095, and 0
		// falls outside.
		AxxUInt64Constraint.parseUInt64Constraint(con, str);
		assertEquals(BigInteger.ONE, con.getMinValue());
		assertEquals(new BigInteger("4095"), con.getMaxValue());
		assertEquals("MyCon", con.getConstraintId());

		String defStr = "128";
		String id = "INTEGER_0_0xFFFFFFFFFFFFFFFF_128";
		AxxUInt64 uint64 = new AxxUInt64(AxxUInt64Constraint.parseUInt64(defStr), id);
		con.setDefaultValue(uint64);
		assertEquals(uint64, con.getDefaultValue());

		assertEquals(true, con.isLegal(BigInteger.ONE));
		assertEquals(false, con.isLegal(BigInteger.ZERO));
	}

	public void testAddRange()
	{
		AxxUInt64Constraint con = new AxxUInt64Constraint("MyCon");

		String str = "-10..0";
		// The parser takes negative bounds here: -10 is legal and 10 is not, until 0..10 is added.
		AxxUInt64Constraint.parseUInt64Constraint(con, str);

		assertEquals(false, con.isLegal(BigInteger.TEN));
		assertEquals(true, con.isLegal(new BigInteger("-10")));

		con.addRange(BigInteger.ZERO,BigInteger.TEN);
		assertEquals(true, con.isLegal(BigInteger.TEN));
		// 0xffffff (16777215) lies outside both -10..0 and 0..10, so adding a range widens the set
		// without opening it up.
		assertEquals(false, con.isLegal(new BigInteger("ffffff",16)));
	}

	public void testAddValue()
	{
		AxxUInt64Constraint con = new AxxUInt64Constraint("MyCon");
		// A constraint with no ranges or values accepts 10. Once 0 is added, only listed values
		// pass until 10 is added as well.
		assertEquals(true, con.isLegal(BigInteger.TEN));

		con.addValue(BigInteger.ZERO);

		assertEquals(false, con.isLegal(BigInteger.TEN));

		con.addValue(BigInteger.TEN);
		assertEquals(true, con.isLegal(BigInteger.TEN));
	}

	public void testCreateValue()
	{
		AxxUInt64Constraint con = new AxxUInt64Constraint("MyCon");
		String id = "0..10";

		con.addRange(BigInteger.ZERO,BigInteger.TEN,id);

		// createValue with the range id "0..10" yields 0, the lower bound of that range.
		AxxValue value = con.createValue(id);
		assertEquals(BigInteger.ZERO, value.getValue());

		BigInteger bigInt = new BigInteger("100");
		assertEquals(false, con.isLegal(bigInt));

		// createValue does not check legality: 100 is created even though isLegal rejects it, and
		// creating it does not make it legal.
		assertEquals(bigInt, con.createValue(Integer.valueOf(100)).getValue());
		assertEquals(false, con.isLegal(bigInt));
	}
}
