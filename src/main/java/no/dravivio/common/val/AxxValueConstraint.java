package no.dravivio.common.val;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of all constraints: the rules a kind of value follows, with an id, a description and
 * a default value.
 */
public abstract class AxxValueConstraint implements Serializable {
    private static final long serialVersionUID = 1L;

    private String constraintId;
    private String containerId;
    private String description;
    private final List<String> parentIds = new ArrayList<String>();
    private AxxValue defaultValue;

    protected AxxValueConstraint(final String constraintId) {
        this.constraintId = constraintId;
    }

    public String getConstraintId() {
        return constraintId;
    }

    public void setConstraintId(final String constraintId) {
        this.constraintId = constraintId;
    }

    /**
     * The id of the container the constraint was loaded into, or null.
     */
    public String getContainerId() {
        return containerId;
    }

    void setContainerId(final String containerId) {
        this.containerId = containerId;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(final String description) {
        this.description = description;
    }

    /**
     * The display format of the values; null where the kind has none.
     */
    public String getFormat() {
        return null;
    }

    public List<String> getParentIds() {
        return parentIds;
    }

    public AxxValue getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(final AxxValue defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * A value of this constraint's kind, set to the given value.
     */
    public abstract AxxValue createValue(Object value);
}
