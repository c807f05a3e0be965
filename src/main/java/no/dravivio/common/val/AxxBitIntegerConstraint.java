/*
 * Keeps a label for each bit number, ordered by bit, and makes values of its kind: each new
 * AxxBitInteger starts at 0 with this constraint and is then set from the given object.
 */
package no.dravivio.common.val;

import java.util.Map;
import java.util.TreeMap;

/**
 * The labels of the bits of an AxxBitInteger.
 */
public class AxxBitIntegerConstraint extends AxxValueConstraint {
    private static final long serialVersionUID = 1L;

    private final Map<Integer, String> labels = new TreeMap<Integer, String>();

    public AxxBitIntegerConstraint(final String constraintId) {
        super(constraintId);
    }

    public void addValue(final int bit, final String label) {
        // A second label for the same bit replaces the first.
        labels.put(bit, label);
    }

    /**
     * The label of the bit, or null.
     */
    public String getLabel(final int bit) {
        return labels.get(bit);
    }

    @Override
    public AxxValue createValue(final Object value) {
        final AxxBitInteger created = new AxxBitInteger(0, this);
        created.setValue(value);
        return created;
    }
}
