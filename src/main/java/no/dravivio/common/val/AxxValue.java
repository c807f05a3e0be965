package no.dravivio.common.val;

import java.io.Serializable;
import java.util.Objects;

/**
 * The base of all typed values. A value may name the constraint it follows by id.
 */
public abstract class AxxValue implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    protected final String constraintId;

    protected AxxValue(final String constraintId) {
        this.constraintId = constraintId;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * A value of the same kind and constraint, set to the given value.
     */
    public AxxValue createValue(final Object value) {
        final AxxValue created;
        try {
            created = (AxxValue) clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        created.setValue(value);
        return created;
    }

    /**
     * Equal when of the same class, with the same value and constraint id.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        final AxxValue other = (AxxValue) o;
        return Objects.equals(getValue(), other.getValue()) && Objects.equals(constraintId, other.constraintId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
