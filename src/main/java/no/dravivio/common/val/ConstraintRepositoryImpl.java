package no.dravivio.common.val;

import no.dravivio.common.config.ConfigContainerImpl;

/**
 * A configuration container of constraints, filled by a ConstraintLoader.
 */
public class ConstraintRepositoryImpl extends ConfigContainerImpl implements ConstraintRepository {
    public AxxValueConstraint getConstraint(final String constraintId) {
        return (AxxValueConstraint) get(constraintId);
    }
}
