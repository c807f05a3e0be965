/*
 * Tests how Expression.evaluate converts variable values before applying operators: plain Long and
 * String values, and AxxEnum and AxxBitInteger values compared against numbers, labels and
 * 'label(number)' strings, including IN lists.
 */
package no.dravivio.common.expr;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import no.dravivio.common.javacc.ParseException;
import no.dravivio.common.val.AxxBitInteger;
import no.dravivio.common.val.AxxBitIntegerConstraint;
import no.dravivio.common.val.AxxEnum;
import no.dravivio.common.val.AxxEnumConstraint;

public class ConversionTest extends TestCase {

	private AxxEnum enumVal;
	private AxxBitInteger bitInt;

	public ConversionTest(String name) {
		super(name);
	}

	/**
	 * JUnit calls this before each test, so the setValue calls made in one test never carry over
	 * to the next.
	 */
	protected void setUp() throws Exception {
		AxxEnumConstraint enumCon = new AxxEnumConstraint("id");
		enumCon.addValue(1, "one", null);
		enumCon.addValue(2, "two", null);
		enumCon.addValue(3, "three", null);
		enumVal  = new AxxEnum(3, enumCon);
		
		AxxBitIntegerConstraint bitCon = new AxxBitIntegerConstraint("id");
		bitCon.addValue(0, "L1");
		bitCon.addValue(1, "L2");
		bitCon.addValue(2, "L1 VLAN MUX");
		bitCon.addValue(3, "MPLS");
		// Bit positions 0 to 3 map to the four labels; the value 2 has only bit 1 set, which
		// toString renders as L2.
		bitInt = new AxxBitInteger(2L, bitCon);
	}

	public void testVars1() throws ParseException {
		Expression exp = Expression.create("a+3");
		assertEquals(exp.evaluate(vars("a", new Long(4))), new Long(7));
	}
	
	public void testVars2() throws ParseException {
		Expression exp = Expression.create("a+3");
		// A String variable turns + into concatenation: "4" followed by 3 gives "43", not 7.
		assertEquals(exp.evaluate(vars("a", "4")), "43");
	}
	
	public void testAxxValues1() throws ParseException {
		Expression exp = Expression.create("a=1");
		enumVal.setValue(1);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.TRUE);
	}
	
	public void testAxxValues2() throws ParseException {
		// The quoted form 'two(2)' names an enum entry by label and number together, and it
		// matches value 2.
		Expression exp = Expression.create("a='two(2)'");
		enumVal.setValue(2);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.TRUE);
	}

	public void testAxxValuesIn1() throws ParseException {
		Expression exp = Expression.create("a IN('one(1)','two(2)')");
		enumVal.setValue(2);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.TRUE);
	}
	
	public void testAxxValuesIn2() throws ParseException {
		Expression exp = Expression.create("a IN('one(1)','two(2)')");
		enumVal.setValue(3);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.FALSE);
	}

	public void testAxxValuesIn3() throws ParseException {
		Expression exp = Expression.create("a IN(1,2)");
		enumVal.setValue(2);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.TRUE);
	}
	
	public void testAxxValuesIn4() throws ParseException {
		Expression exp = Expression.create("a IN(1,2)");
		enumVal.setValue(3);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.FALSE);
	}

	public void testAxxValuesIn5() throws ParseException {
		Expression exp = Expression.create("a IN('one','two')");
		enumVal.setValue(2);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.TRUE);
	}
	
	public void testAxxValuesIn6() throws ParseException {
		Expression exp = Expression.create("a IN('one','two')");
		enumVal.setValue(3);
		assertEquals(exp.evaluate(vars("a", enumVal)), Boolean.FALSE);
	}

	
	public void testBitInteger1() throws ParseException {
		Expression exp = Expression.create("a IN('L1','L2')");
		bitInt.setValue(2L);
		assertEquals(bitInt.toString(), "L2");
		assertEquals(exp.evaluate(vars("a", bitInt)), Boolean.TRUE);
	}
	
	public void testBitInteger2() throws ParseException {
		Expression exp = Expression.create("a IN('L1','L2')");
		// 8 sets only bit 3 (MPLS), which is neither L1 nor L2.
		bitInt.setValue(8L);
		assertEquals(exp.evaluate(vars("a", bitInt)), Boolean.FALSE);
	}
	
	public void testBitInteger3() throws ParseException {
		// 12 is 8 + 4, bits 3 and 2, so the value reads as the single comma-joined string 'L1 VLAN
		// MUX,MPLS' and matches that one list entry.
		Expression exp = Expression.create("a IN('L1 VLAN MUX,MPLS')");
		bitInt.setValue(12L);
		assertEquals(exp.evaluate(vars("a", bitInt)), Boolean.TRUE);
	}
	
	public void testBitInteger4() throws ParseException {
		// 'L1,MPLS' would be bits 0 and 3, that is 9, which differs from 12, so the IN fails.
		Expression exp = Expression.create("a IN('L1,MPLS')");
		bitInt.setValue(12L);
		assertEquals(exp.evaluate(vars("a", bitInt)), Boolean.FALSE);
	}
	
	private static Map vars(String id, Object val) {
		return vars(id, val, null);
	}
	
	/**
	 * Adds one entry to the given map, or to a new HashMap when none is passed, and returns that
	 * map.
	 */
	private static Map vars(String id, Object val, Map vars) {
		if (vars == null) {
			vars = new HashMap();
		}
		vars.put(id, val);
		return vars;
	}
}
