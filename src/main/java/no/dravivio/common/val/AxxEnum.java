package no.dravivio.common.val;

/**
 * An integer value of an enumeration, labelled by its constraint.
 */
public class AxxEnum extends AxxInteger {
    private static final long serialVersionUID = 1L;

    private final AxxEnumConstraint constraint;

    public AxxEnum(final int value, final AxxEnumConstraint constraint) {
        super(Long.valueOf(value), constraint.getConstraintId());
        this.constraint = constraint;
    }

    public int value() {
        return value.intValue();
    }

    /**
     * Sets the value from a number, or from a String that is a label of the constraint or a
     * number.
     */
    @Override
    public void setValue(final Object value) {
        final AxxEnumConstraint.EnumEntry entry =
            value instanceof String ? constraint.getEntry((String) value) : null;
        if (entry != null) {
            this.value = (long) entry.value;
            return;
        }
        super.setValue(value);
    }

    /**
     * The label of the value, or null.
     */
    public String getLabel() {
        return constraint.getLabel(value());
    }

    /**
     * "label(value)".
     */
    @Override
    public String toString() {
        return getLabel() + "(" + value + ")";
    }
}
