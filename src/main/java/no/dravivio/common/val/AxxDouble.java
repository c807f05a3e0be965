/*
 * Holds a nullable Double. setValue keeps null as null and converts any Number through
 * doubleValue. Any other object is parsed from its trimmed toString, so " 2.5 " gives 2.5 and text
 * that is not a number throws NumberFormatException.
 */
package no.dravivio.common.val;

/**
 * A decimal value, set from a Number or a String.
 */
public class AxxDouble extends AxxValue {
    private static final long serialVersionUID = 1L;

    private Double value;

    public AxxDouble(final double value) {
        super(null);
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        if (value == null || value instanceof Number) {
            this.value = value == null ? null : ((Number) value).doubleValue();
        } else {
            this.value = Double.valueOf(value.toString().trim());
        }
    }
}
