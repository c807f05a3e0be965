package no.dravivio.common.val;

import java.math.BigInteger;

/**
 * The legal values of an AxxUInt64, as ranges and single values.
 */
public class AxxUInt64Constraint extends AxxRangeConstraint {
    private static final long serialVersionUID = 1L;

    private static final BigInteger LONG_MIN = BigInteger.valueOf(Long.MIN_VALUE);
    private static final BigInteger LONG_MAX = BigInteger.valueOf(Long.MAX_VALUE);

    public AxxUInt64Constraint(final String constraintId) {
        super(constraintId);
    }

    /**
     * Whether the constraint, in the syntax of parseUInt64Constraint, has a number that a long
     * can't hold.
     */
    public static boolean isUInt64(final String constraint) {
        for (final String part : constraint.split("\\|")) {
            for (final BigInteger number : bounds(part)) {
                if (number.compareTo(LONG_MIN) < 0 || number.compareTo(LONG_MAX) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds to the constraint the ranges "a..b" and values "c", each with an optional "[label]",
     * separated by '|'.
     */
    public static void parseUInt64Constraint(final AxxUInt64Constraint con, final String constraint) {
        con.addRanges(constraint);
    }

    /**
     * A number in decimal, or in hex after "0x".
     */
    public static BigInteger parseUInt64(final String number) {
        return parseNumber(number);
    }

    /**
     * The minimum of the range whose id is given, else a value set from the object, unchecked.
     */
    @Override
    public AxxValue createValue(final Object value) {
        final Range range = value instanceof String ? getRange((String) value) : null;
        if (range != null) {
            return new AxxUInt64(range.min, getConstraintId());
        }
        return new AxxUInt64(this).createValue(value);
    }
}
