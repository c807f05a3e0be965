package no.dravivio.common.val;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An unsigned 64-bit integer, held as a BigInteger.
 */
public class AxxUInt64 extends AxxValue {
    private static final long serialVersionUID = 1L;

    private BigInteger value;

    public AxxUInt64(final AxxUInt64Constraint constraint) {
        super(constraint.getConstraintId());
    }

    public AxxUInt64(final BigInteger value, final String constraintId) {
        super(constraintId);
        this.value = value;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }

    /**
     * From a BigInteger, an integral Number, or a String in decimal or "0x" hex.
     *
     * @throws ArithmeticException for a Number that is not integral
     */
    @Override
    public void setValue(final Object value) {
        if (value == null || value instanceof BigInteger) {
            this.value = (BigInteger) value;
        } else if (value instanceof Number) {
            this.value = new BigDecimal(value.toString()).toBigIntegerExact();
        } else {
            this.value = AxxUInt64Constraint.parseUInt64(value.toString().trim());
        }
    }

    /**
     * As AxxValue's, but null for a Number that is not integral.
     */
    @Override
    public AxxValue createValue(final Object value) {
        try {
            return super.createValue(value);
        } catch (final ArithmeticException e) {
            return null;
        }
    }
}
