/*
 * Parses an expression string into a tree and walks it with one shared visitor, passing the
 * variable map down as the visit data. The visitor dispatches on node id. Logical nodes go through
 * truth, equality and IN go through same, ordering goes through compare, and + - * go through
 * arithmetic. Each of these first unwraps its operands with plain. Literal leaves become Java
 * values through literal, which ExpressionTokenizer also uses.
 */
package no.dravivio.common.expr;

import static no.dravivio.common.javacc.ExpressionParserTreeConstants.*;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import no.dravivio.common.javacc.ExpressionParser;
import no.dravivio.common.javacc.ExpressionParserVisitor;
import no.dravivio.common.javacc.ParseException;
import no.dravivio.common.javacc.SimpleNode;
import no.dravivio.common.javacc.TokenMgrError;
import no.dravivio.common.val.AxxBitInteger;
import no.dravivio.common.val.AxxEnum;
import no.dravivio.common.val.AxxValue;

/**
 * A parsed expression, evaluated over a map of variables. The result of + - * takes the left
 * operand's type (a String on the left concatenates). AxxValue variables count as their values;
 * an AxxEnum equals its number, its label and "label(number)"; an AxxBitInteger compares as the
 * labels of its set bits. NULL equals only NULL.
 */
public final class Expression {
    /**
     * A single evaluator serves every expression; it has no fields, so expressions share no state
     * through it.
     */
    private static final ExpressionParserVisitor EVALUATOR = new Evaluator();

    private final SimpleNode root;

    private Expression(final SimpleNode root) {
        this.root = root;
    }

    public static Expression create(final String expression) throws ParseException {
        return new Expression(parse(expression));
    }

    /**
     * The tree of the expression, its root a Start node.
     */
    static SimpleNode parse(final String expression) throws ParseException {
        try {
            return new ExpressionParser(new StringReader(expression)).start();
        } catch (final TokenMgrError e) {
            // Lexer failures arrive as TokenMgrError, an Error, so wrapping them lets callers
            // handle bad tokens and bad grammar as the same checked ParseException.
            throw new ParseException(e.getMessage());
        }
    }

    public Object evaluate() {
        return evaluate(null);
    }

    public Object evaluate(final Map<String, ?> variables) {
        // A null map is replaced by an empty one, so a VARIABLE node reads null instead of failing
        // the lookup; an unknown variable therefore evaluates as NULL.
        return root.jjtAccept(EVALUATOR, variables == null ? Collections.emptyMap() : variables);
    }

    /**
     * The value of a literal node.
     */
    static Object literal(final SimpleNode node) {
        final String image = (String) node.jjtGetValue();
        switch (node.getId()) {
        case JJTINTEGER:
            // An INTEGER image such as "7" becomes 7L and a DECIMAL image becomes a Double, which
            // decides later whether arithmetic runs in long or double.
            return Long.valueOf(image);
        case JJTDECIMAL:
            return Double.valueOf(image);
        case JJTTRUE:
            return Boolean.TRUE;
        case JJTFALSE:
            return Boolean.FALSE;
        default:
            // Any other node id, such as a string literal, returns its stored value unchanged.
            return image;
        }
    }

    /**
     * Evaluates a node, its data being the map of variables.
     */
    private static final class Evaluator implements ExpressionParserVisitor {
        public Object visit(final SimpleNode node, final Object data) {
            switch (node.getId()) {
            case JJTSTART:
                return child(node, 0, data);
            case JJTVARIABLE:
                return ((Map<?, ?>) data).get(node.jjtGetValue());
            case JJTOR:
                // Java short-circuits here, so the right child is not evaluated once the left
                // decides; TRUE OR 5 gives true without checking 5.
                return truth(child(node, 0, data)) || truth(child(node, 1, data));
            case JJTAND:
                return truth(child(node, 0, data)) && truth(child(node, 1, data));
            case JJTEQUAL:
                return same(child(node, 0, data), child(node, 1, data));
            case JJTNOTEQUAL:
                return !same(child(node, 0, data), child(node, 1, data));
            case JJTGREATER:
                return compare(child(node, 0, data), child(node, 1, data)) > 0;
            case JJTGREATEREQUAL:
                return compare(child(node, 0, data), child(node, 1, data)) >= 0;
            case JJTLESS:
                return compare(child(node, 0, data), child(node, 1, data)) < 0;
            case JJTLESSEQUAL:
                return compare(child(node, 0, data), child(node, 1, data)) <= 0;
            // The second child is a list node whose children are the candidates; they are
            // evaluated in order and the scan stops at the first match.
            case JJTIN:
                final Object value = child(node, 0, data);
                final SimpleNode list = (SimpleNode) node.jjtGetChild(1);
                for (int i = 0; i < list.jjtGetNumChildren(); i++) {
                    if (same(value, child(list, i, data))) {
                        return true;
                    }
                }
                return false;
            case JJTADD:
            case JJTSUBTRACT:
            case JJTMULTIPLY:
                return arithmetic(node.getId(), child(node, 0, data), child(node, 1, data));
            default:
                return literal(node);
            }
        }

        private Object child(final SimpleNode node, final int i, final Object data) {
            return ((SimpleNode) node.jjtGetChild(i)).jjtAccept(this, data);
        }
    }

    private static boolean truth(final Object value) {
        // Anything that is not a Boolean, NULL included, throws instead of counting as false.
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException("Not TRUE or FALSE: " + value);
        }
        return (Boolean) value;
    }

    /**
     * The value compared: an AxxBitInteger's labels, another AxxValue's value.
     */
    private static Object plain(final Object value) {
        // The bit integer is tested before the general AxxValue case so that its labels, not its
        // number, are what gets compared.
        if (value instanceof AxxBitInteger) {
            return value.toString();
        }
        return value instanceof AxxValue ? ((AxxValue) value).getValue() : value;
    }

    private static boolean same(final Object left, final Object right) {
        // Swapping puts the enum on the left, so the enum-against-string test below needs to
        // handle only that one order.
        if (right instanceof AxxEnum && !(left instanceof AxxEnum)) {
            return same(right, left);
        }
        if (left instanceof AxxEnum && right instanceof String) {
            final AxxEnum e = (AxxEnum) left;
            return right.equals(e.getLabel()) || right.equals(e.toString());
        }
        final Object l = plain(left);
        final Object r = plain(right);
        if (l == null || r == null) {
            // Two nulls are equal, and a null against any value is not.
            return l == r;
        }
        if (l instanceof Number && r instanceof Number) {
            // Numbers compare by decimal value, so 2L equals 2.0 even though Long.equals(Double)
            // would be false.
            return compare(l, r) == 0;
        }
        // Mixed kinds compare by text, so the string "5" equals the number 5 and TRUE equals
        // "true".
        return l.toString().equals(r.toString());
    }

    /**
     * Strings by their text, anything else as numbers.
     */
    private static int compare(final Object left, final Object right) {
        final Object l = plain(left);
        final Object r = plain(right);
        // Only two strings compare lexically, where "10" < "9". A string against a number is
        // parsed as a decimal, so "10" > 9.
        if (l instanceof String && r instanceof String) {
            return ((String) l).compareTo((String) r);
        }
        return decimal(l).compareTo(decimal(r));
    }

    private static BigDecimal decimal(final Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Not a number: NULL");
        }
        // Surrounding spaces are trimmed; text that is not a number, such as "true", throws
        // NumberFormatException.
        return new BigDecimal(value.toString().trim());
    }

    private static Object arithmetic(final int operation, final Object left, final Object right) {
        final Object l = plain(left);
        // Only + concatenates. A NULL on the right appends "null", so "a" + NULL gives "anull".
        // "a" - 1 falls through and throws when "a" is parsed.
        if (l instanceof String && operation == JJTADD) {
            return l + String.valueOf(plain(right));
        }
        // The right side is parsed as a number whenever no concatenation happens, so a NULL right
        // operand throws.
        final BigDecimal r = decimal(plain(right));
        // A floating left operand keeps double math: 1.5 + 2 gives 3.5.
        if (l instanceof Double || l instanceof Float) {
            final double a = ((Number) l).doubleValue();
            final double b = r.doubleValue();
            return operation == JJTADD ? a + b : operation == JJTSUBTRACT ? a - b : a * b;
        }
        // Otherwise both sides are truncated to long, so 7 + 2.9 gives 9, and an overflow wraps
        // without an error.
        final long a = decimal(l).longValue();
        final long b = r.longValue();
        final long result = operation == JJTADD ? a + b : operation == JJTSUBTRACT ? a - b : a * b;
        // An Integer left operand narrows the result back to int, so a sum beyond the int range
        // wraps.
        if (l instanceof Integer) {
            return (int) result;
        }
        return result;
    }
}
