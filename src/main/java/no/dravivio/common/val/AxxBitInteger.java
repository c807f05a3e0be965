package no.dravivio.common.val;

import java.util.Objects;

/**
 * An integer whose bits are flags, labelled by a constraint.
 */
public class AxxBitInteger extends AxxInteger {
    private static final long serialVersionUID = 1L;

    private AxxBitIntegerConstraint dynamicConstraint;

    public AxxBitInteger() {
        super(null, null);
    }

    public AxxBitInteger(final long value) {
        super(Long.valueOf(value), null);
    }

    public AxxBitInteger(final String constraintId) {
        super(null, constraintId);
    }

    public AxxBitInteger(final long value, final String constraintId) {
        super(Long.valueOf(value), constraintId);
    }

    /**
     * A value labelled by the given constraint, which is also its dynamic constraint.
     */
    public AxxBitInteger(final long value, final AxxBitIntegerConstraint constraint) {
        super(Long.valueOf(value), constraint.getConstraintId());
        this.dynamicConstraint = constraint;
    }

    public void setDynamicConstraint(final AxxBitIntegerConstraint constraint) {
        this.dynamicConstraint = constraint;
    }

    /**
     * Also takes a byte array, least significant byte first.
     */
    @Override
    public void setValue(final Object value) {
        if (value instanceof byte[]) {
            final byte[] bytes = (byte[]) value;
            long bits = 0;
            for (int i = bytes.length - 1; i >= 0; i--) {
                bits = bits << 8 | bytes[i] & 0xFF;
            }
            this.value = bits;
        } else {
            super.setValue(value);
        }
    }

    public void setBitPos(final int bit) {
        value = bits() | 1L << bit;
    }

    public void clearBitPos(final int bit) {
        value = bits() & ~(1L << bit);
    }

    private long bits() {
        return value == null ? 0 : value;
    }

    /**
     * Equal when the value, the constraint id and the dynamic constraint are.
     */
    @Override
    public boolean equals(final Object o) {
        return super.equals(o) && Objects.equals(dynamicConstraint, ((AxxBitInteger) o).dynamicConstraint);
    }

    /**
     * The labels of the set bits, from the lowest, joined by ","; a bit without a label shows its
     * position.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final long bits = bits();
        for (int bit = 0; bit < Long.SIZE; bit++) {
            if ((bits & 1L << bit) != 0) {
                final String label = dynamicConstraint == null ? null : dynamicConstraint.getLabel(bit);
                sb.append(sb.length() == 0 ? "" : ",").append(label == null ? String.valueOf(bit) : label);
            }
        }
        return sb.toString();
    }
}
