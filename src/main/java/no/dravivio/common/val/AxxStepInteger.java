package no.dravivio.common.val;

/**
 * An integer of a constraint that steps through its range.
 */
public class AxxStepInteger extends AxxInteger {
    private static final long serialVersionUID = 1L;

    public AxxStepInteger(final long value, final String constraintId) {
        super(Long.valueOf(value), constraintId);
    }
}
