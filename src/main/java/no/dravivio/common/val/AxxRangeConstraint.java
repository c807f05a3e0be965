package no.dravivio.common.val;

import java.math.BigInteger;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the integer constraints given as ranges and single values. All integers are legal
 * while there are none.
 */
public abstract class AxxRangeConstraint extends AxxValueConstraint {
    private static final long serialVersionUID = 1L;

    private final List<Range> ranges = new ArrayList<Range>();
    private final List<BigInteger> values = new ArrayList<BigInteger>();

    /**
     * min..max, both included, with an optional id.
     */
    static final class Range implements Serializable {
        private static final long serialVersionUID = 1L;

        final BigInteger min;
        final BigInteger max;
        final String id;

        Range(final BigInteger min, final BigInteger max, final String id) {
            this.min = min;
            this.max = max;
            this.id = id;
        }
    }

    protected AxxRangeConstraint(final String constraintId) {
        super(constraintId);
    }

    public void addRange(final BigInteger min, final BigInteger max) {
        addRange(min, max, null);
    }

    public void addRange(final BigInteger min, final BigInteger max, final String id) {
        ranges.add(new Range(min, max, id));
    }

    /**
     * Adds the ranges "a..b" and values "c", each with an optional "[label]", separated by '|';
     * numbers in decimal, or in hex after "0x".
     */
    void addRanges(final String constraint) {
        for (final String part : constraint.split("\\|")) {
            final BigInteger[] bounds = bounds(part);
            if (bounds.length == 2) {
                addRange(bounds[0], bounds[1]);
            } else {
                addValue(bounds[0]);
            }
        }
    }

    /**
     * The numbers of "a..b" or "c", an optional "[label]" after them left out.
     */
    static BigInteger[] bounds(final String part) {
        final int label = part.indexOf('[');
        final String[] numbers = (label < 0 ? part : part.substring(0, label)).split("\\.\\.");
        final BigInteger[] bounds = new BigInteger[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            bounds[i] = parseNumber(numbers[i].trim());
        }
        return bounds;
    }

    /**
     * A number in decimal, or in hex after "0x".
     */
    static BigInteger parseNumber(final String number) {
        final boolean hex = number.startsWith("0x") || number.startsWith("0X");
        return hex ? new BigInteger(number.substring(2), 16) : new BigInteger(number);
    }

    public void addValue(final BigInteger value) {
        values.add(value);
    }

    public boolean isLegal(final BigInteger value) {
        if (ranges.isEmpty() && values.isEmpty()) {
            return true;
        }
        for (final Range range : ranges) {
            if (range.min.compareTo(value) <= 0 && value.compareTo(range.max) <= 0) {
                return true;
            }
        }
        return values.contains(value);
    }

    /**
     * The least legal value, or null while there are no ranges and values.
     */
    public BigInteger getMinValue() {
        final List<BigInteger> bounds = new ArrayList<BigInteger>(values);
        for (final Range range : ranges) {
            bounds.add(range.min);
        }
        return bounds.isEmpty() ? null : Collections.min(bounds);
    }

    /**
     * The greatest legal value, or null while there are no ranges and values.
     */
    public BigInteger getMaxValue() {
        final List<BigInteger> bounds = new ArrayList<BigInteger>(values);
        for (final Range range : ranges) {
            bounds.add(range.max);
        }
        return bounds.isEmpty() ? null : Collections.max(bounds);
    }

    /**
     * The range with this id, or null.
     */
    Range getRange(final String id) {
        for (final Range range : ranges) {
            if (range.id != null && range.id.equals(id)) {
                return range;
            }
        }
        return null;
    }
}
