package no.dravivio.common.val;

/**
 * Constraints by id.
 */
public interface ConstraintRepository {
    /**
     * The constraint with this id, or null.
     */
    AxxValueConstraint getConstraint(String constraintId);
}
