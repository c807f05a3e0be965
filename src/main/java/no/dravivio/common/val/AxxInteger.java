package no.dravivio.common.val;

/**
 * An integer value, set from a Number or a decimal String; null until set. The base of the
 * integer kinds.
 */
public class AxxInteger extends AxxValue implements Comparable<AxxInteger> {
    private static final long serialVersionUID = 1L;

    protected Long value;

    public AxxInteger(final long value) {
        this(Long.valueOf(value), null);
    }

    protected AxxInteger(final Long value, final String constraintId) {
        super(constraintId);
        this.value = value;
    }

    @Override
    public Long getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        if (value == null || value instanceof Number) {
            this.value = value == null ? null : ((Number) value).longValue();
        } else if (value instanceof String) {
            this.value = Long.valueOf(((String) value).trim());
        } else {
            throw new IllegalArgumentException("Not an integer: " + value);
        }
    }

    /**
     * -1, 0 or 1 as this value is less than, equal to or greater than the other; null is least.
     */
    public int compareTo(final AxxInteger other) {
        if (value == null || other.value == null) {
            return value == other.value ? 0 : value == null ? -1 : 1;
        }
        return Long.compare(value, other.value);
    }
}
