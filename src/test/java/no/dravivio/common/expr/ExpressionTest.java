/*
 * Exercises the expression language end to end: Expression.create parses a string, throwing
 * ParseException on malformed input, and evaluate computes it against an optional map of variable
 * names to values. The tests pin down arithmetic and result types for Long, Integer, String and
 * Axx values, comparison operators, AND and OR with their symbolic forms, NULL handling, Boolean
 * literals, and the tokenizer's count of variables and values.
 */
package no.dravivio.common.expr;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import no.dravivio.common.javacc.ParseException;
import no.dravivio.common.val.AxxDouble;
import no.dravivio.common.val.AxxInteger;
import no.dravivio.common.val.AxxStepInteger;
import no.dravivio.common.val.AxxValue;

public class ExpressionTest extends TestCase {

	public ExpressionTest(String name) {
		super(name);
	}

	public void testAdd() throws ParseException {
		Expression exp = Expression.create("2+3");
		// A null variable map is accepted when the expression uses no variables.
		assertEquals(exp.evaluate(null), new Long(5));
	}

	public void testAxxInteger() throws ParseException {
		Expression exp = Expression.create("a+3");
		// An AxxInteger variable is read as its long value, and the sum comes back as a Long
		// whichever side it is on.
		assertEquals(new Long(5), exp.evaluate(vars("a", new AxxInteger(2L))));
		exp = Expression.create("3+a");
		assertEquals(new Long(5), exp.evaluate(vars("a", new AxxInteger(2L))));
		
		exp = Expression.create("3-a");
		assertEquals(new Long(0), exp.evaluate(vars("a", new AxxInteger(3L))));
		exp = Expression.create("a-3");
		assertEquals(new Long(0), exp.evaluate(vars("a", new AxxInteger(3L))));
		
		// a and b are different Axx types in one map; their values, 5 and 3, combine as plain
		// numbers.
		Map<String, AxxValue> vars = new HashMap<String, AxxValue>();
		vars.put("a", new AxxInteger(5L));
		vars.put("b", new AxxStepInteger(3L,"dummy"));
		
		exp = Expression.create("a+b");
		assertEquals(new Long(8), exp.evaluate(vars));
		exp = Expression.create("a-b");
		assertEquals(new Long(2), exp.evaluate(vars));
		exp = Expression.create("a*b");
		assertEquals(new Long(15), exp.evaluate(vars));
		
		exp = Expression.create("a>4");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("a>5");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("a>=5");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("4>a");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		// The comparison is strict, so 5>a with a equal to 5 is false, while 5>=a on the next
		// check is true.
		exp = Expression.create("5>a");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("5>=a");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		
		exp = Expression.create("a>b");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("a>=b");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("a<b");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("a<=b");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		// = compares the numeric values, so 5=3 is false.
		exp = Expression.create("a=b");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
	}
	
	public void testAxxDouble() throws ParseException {
		Expression exp = Expression.create("a+3");
		// With an AxxDouble on the left the result is a Double: 2.0+3 gives 5.0.
		assertEquals(new Double(5), exp.evaluate(vars("a", new AxxDouble(2.0))));
		// Swapping the operands gives a Long, so the left operand's type decides the result type;
		// 3.0 on the left restores the Double.
		exp = Expression.create("3+a");
		assertEquals(new Long(5), exp.evaluate(vars("a", new AxxDouble(2.0))));
		exp = Expression.create("3.0+a");
		assertEquals(new Double(5), exp.evaluate(vars("a", new AxxDouble(2.0))));
		
		// The same rule holds for subtraction: 3-a yields Long 0 and a-3 yields Double 0.0.
		exp = Expression.create("3-a");
		assertEquals(new Long(0), exp.evaluate(vars("a", new AxxDouble(3.0))));
		exp = Expression.create("a-3");
		assertEquals(new Double(0), exp.evaluate(vars("a", new AxxDouble(3.0))));
		
		Map<String, AxxValue> vars = new HashMap<String, AxxValue>();
		vars.put("a", new AxxDouble(5.0));
		vars.put("b", new AxxStepInteger(3L,"dummy"));
		
		// An AxxDouble left operand keeps the sum, difference and product as Doubles: 8.0, 2.0 and
		// 15.0.
		exp = Expression.create("a+b");
		assertEquals(new Double(8), exp.evaluate(vars));
		exp = Expression.create("a-b");
		assertEquals(new Double(2), exp.evaluate(vars));
		exp = Expression.create("a*b");
		assertEquals(new Double(15), exp.evaluate(vars));
		
		exp = Expression.create("a>4");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("a>5");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("a>=5");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
		exp = Expression.create("4>a");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("5>a");
		assertEquals(Boolean.FALSE, exp.evaluate(vars));
		exp = Expression.create("5>=a");
		assertEquals(Boolean.TRUE, exp.evaluate(vars));
	}

	public void testEquals() throws ParseException {
		Expression exp = Expression.create("2=2");
		// The no-argument evaluate serves expressions made only of constants.
		assertEquals(exp.evaluate(), Boolean.TRUE);
		// == is an accepted spelling of =.
		Expression exp2 = Expression.create("2==2");
		assertEquals(exp2.evaluate(), Boolean.TRUE);
	}

	public void testGreaterThan() throws ParseException {
		Expression exp = Expression.create("2>1");
		assertEquals(exp.evaluate(), Boolean.TRUE);
		Expression exp2 = Expression.create("2>3");
		assertEquals(exp2.evaluate(), Boolean.FALSE);
	}	
	
	public void testLessThan() throws ParseException {
		Expression exp = Expression.create("1<2");
		assertEquals(exp.evaluate(), Boolean.TRUE);
		Expression exp2 = Expression.create("3<2");
		assertEquals(exp2.evaluate(), Boolean.FALSE);
	}		
	
	public void testGreaterOrEqualThan() throws ParseException {
		Expression exp = Expression.create("2>=1");
		assertEquals(exp.evaluate(), Boolean.TRUE);
		Expression exp2 = Expression.create("2>=2");
		assertEquals(exp2.evaluate(), Boolean.TRUE);
		Expression exp3 = Expression.create("2>=3");
		assertEquals(exp3.evaluate(), Boolean.FALSE);
	}	
	
	public void testLessOrEqualThan() throws ParseException {
		Expression exp = Expression.create("1<=2");
		assertEquals(exp.evaluate(), Boolean.TRUE);
		Expression exp2 = Expression.create("2<=2");
		assertEquals(exp2.evaluate(), Boolean.TRUE);
		Expression exp3 = Expression.create("3<=2");
		assertEquals(exp3.evaluate(), Boolean.FALSE);
	}		

	public void testLogical1() throws ParseException {
		Expression exp = Expression.create("2=2 AND 3=3");
		assertEquals(exp.evaluate(), Boolean.TRUE);
	}
	
	public void testLogical2() throws ParseException {
		Expression exp = Expression.create("(2=2) AND (3=3)");
		assertEquals(exp.evaluate(), Boolean.TRUE);
		// && is an accepted spelling of AND.
		Expression exp2 = Expression.create("(2=2) && (3=3)");
		assertEquals(exp2.evaluate(), Boolean.TRUE);
	}
	
	public void testLogical5() throws ParseException {
		// FIVE is read as a variable bound to 5, so 2+3=FIVE is true and FIVE!=6 is true.
		Expression exp = Expression.create("(2+3=FIVE) AND (FIVE!=6)");
		assertEquals(exp.evaluate(vars("FIVE", new Long(5))), Boolean.TRUE);
	}

	public void testVars1() throws ParseException {
		Expression exp = Expression.create("a+3");
		assertEquals(exp.evaluate(vars("a", new Long(4))), new Long(7));
	}
	
	public void testVars11() throws ParseException {
		Expression exp = Expression.create("a+3");
		// An Integer variable yields an Integer result, not a Long: 4+3 gives Integer 7.
		assertEquals(exp.evaluate(vars("a", new Integer(4))), new Integer(7));
	}
	
	public void testVars2() throws ParseException {
		Expression exp = Expression.create("a+3");
		// A String variable makes + concatenate, turning "4" and 3 into "43".
		assertEquals(exp.evaluate(vars("a", "4")), "43");
	}
	
	public void testVars3() throws ParseException {
		Expression e = Expression.create("(SYSMODE='OSI' OR SYSMODE='IP')");
		// The same parsed expression is evaluated twice with different maps, so one Expression can
		// be reused across evaluations.
		assertEquals(e.evaluate(vars("SYSMODE", "IP")), Boolean.TRUE);
		assertEquals(e.evaluate(vars("SYSMODE", "NONE")), Boolean.FALSE);
		// || is an accepted spelling of OR, here without the surrounding parentheses.
		Expression e2 = Expression.create("SYSMODE='OSI' || SYSMODE='IP'");
		assertEquals(e2.evaluate(vars("SYSMODE", "IP")), Boolean.TRUE);
		assertEquals(e2.evaluate(vars("SYSMODE", "NONE")), Boolean.FALSE);
	}

	public void testExpressionVisitor() throws ParseException {
		ExpressionTokenizer t = new ExpressionTokenizer("SYSMODE='OSI' OR SYSMODE='IP'");
		// SYSMODE appears twice and the count is 2, so each occurrence is counted, as are the two
		// quoted values.
		assertEquals(2, t.getVariables().size());
		assertEquals(2, t.getValues().size());
		ExpressionTokenizer t2 = new ExpressionTokenizer("SYSMODE='OSI' || SYSMODE='IP'");
		assertEquals(2, t2.getVariables().size());
		assertEquals(2, t2.getValues().size());
		
	}	
	
	public void testNull1() throws ParseException {
		Expression exp = Expression.create("NULL");
		// NULL on its own evaluates to Java null.
		assertEquals(exp.evaluate(null), null);
	}
	
	public void testNull2() throws ParseException {
		Expression exp = Expression.create("NULL=NULL");
		// NULL=NULL is TRUE and NULL!=NULL is FALSE, so NULL compares equal to itself.
		assertEquals(exp.evaluate(null), Boolean.TRUE);
	}
	
	public void testNull3() throws ParseException {
		Expression exp = Expression.create("NULL!=NULL");
		assertEquals(exp.evaluate(null), Boolean.FALSE);
	}
	
	public void testNull4() throws ParseException {
		Expression exp = Expression.create("a=NULL");
		// The map holds the key a with a null value, which compares equal to NULL from either
		// side.
		assertEquals(exp.evaluate(vars("a", null)), Boolean.TRUE);
		exp = Expression.create("NULL=a");
		assertEquals(exp.evaluate(vars("a", null)), Boolean.TRUE);
	}
	
	public void testNull5() throws ParseException {
		Expression exp = Expression.create("a=NULL");
		// A non-null value is unequal to NULL whichever side NULL is on.
		assertEquals(exp.evaluate(vars("a", new Integer(2))), Boolean.FALSE);
		exp = Expression.create("NULL=a");
		assertEquals(exp.evaluate(vars("a", new Integer(2))), Boolean.FALSE);
	}

	public void testNull6() throws ParseException {
		Expression exp = Expression.create("2!=NULL");
		assertEquals(exp.evaluate(null), Boolean.TRUE);
		exp = Expression.create("NULL!=2");
		assertEquals(exp.evaluate(null), Boolean.TRUE);
	}	
	
	public void testBooleanValue() throws ParseException {
		Expression exp = Expression.create("TRUE");
		assertEquals(exp.evaluate(null), Boolean.TRUE);
		exp = Expression.create("FALSE");
		assertEquals(exp.evaluate(null), Boolean.FALSE);
	}
	
	public void testIgnoreCase() throws ParseException {
		// Boolean literals are matched regardless of case.
		Expression exp = Expression.create("true");
		assertEquals(Boolean.TRUE, exp.evaluate(null));
		exp = Expression.create("false");
		assertEquals(Boolean.FALSE, exp.evaluate(null));
	}
	
	public void testVars4() throws ParseException {
		// Only parsing is checked here: identifiers in lower, mixed and capitalised case, joined
		// with AND, must not throw.
		Expression.create("mod='ACTIVE'");
		Expression.create("Mod='ACTIVE'");
		Expression.create("OperStatus='OPERATIONAL' AND Mod='ACTIVE'");

	}
	
	public void testMalformed() {
		try {
			// A trailing operator with no right operand must make create throw ParseException.
			Expression.create("2+");
			fail("ParseException expected");
		} catch (ParseException e) {
			// expected
		}
	}

	private static Map<String, Object> vars(String id, Object val) {
		return vars(id, val, null);
	}
	
	/**
	 * Adds one entry to the given map, or to a new HashMap when none is passed, and returns that
	 * map; null is a permitted value, which testNull4 relies on.
	 */
	private static Map<String, Object> vars(String id, Object val, Map<String, Object> vars) {
		if (vars == null) {
			vars = new HashMap<String, Object>();
		}
		vars.put(id, val);
		return vars;
	}
}
