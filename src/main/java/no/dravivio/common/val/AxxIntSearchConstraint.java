/*
 * Adds to the range checks of its base the settings for searching an integer value, which are
 * filled in one setter at a time. Its long overloads widen their arguments to BigInteger, so they
 * share the base's ranges and values. Values it creates are AxxSearchInteger objects that start as
 * null and are then set from the object.
 */
package no.dravivio.common.val;

import java.math.BigInteger;

/**
 * The constraint of an AxxSearchInteger: its legal ranges and values, and how its value is
 * searched for.
 */
public class AxxIntSearchConstraint extends AxxRangeConstraint {
    private static final long serialVersionUID = 1L;

    private String additionalAttrs;
    /**
     * Stays 0 unless setBkIndex is called.
     */
    private int bkIndex;
    private String className;
    private String command;
    private String convertMethod;
    private String nullLabel;
    private String oid;
    private String searchAttribute;

    public AxxIntSearchConstraint(final String constraintId) {
        super(constraintId);
    }

    /**
     * A value set from the object, unchecked.
     */
    @Override
    public AxxValue createValue(final Object value) {
        // The constraint id is copied when the value is made, so the id must be set before a
        // default value is created if the two are to compare equal later.
        final AxxSearchInteger created = new AxxSearchInteger(getConstraintId());
        created.setValue(value);
        return created;
    }

    public void addRange(final long min, final long max) {
        // Both bounds are included: addRange(1, 500) makes 500 legal and 501 not legal.
        addRange(BigInteger.valueOf(min), BigInteger.valueOf(max));
    }

    public void addValue(final long value) {
        addValue(BigInteger.valueOf(value));
    }

    public boolean isLegal(final long value) {
        return isLegal(BigInteger.valueOf(value));
    }

    public void setAdditionalAttrs(final String additionalAttrs) {
        this.additionalAttrs = additionalAttrs;
    }

    public void setBkIndex(final int bkIndex) {
        this.bkIndex = bkIndex;
    }

    public void setClassName(final String className) {
        this.className = className;
    }

    public void setCommand(final String command) {
        this.command = command;
    }

    public void setConvertMethod(final String convertMethod) {
        this.convertMethod = convertMethod;
    }

    public void setNullLabel(final String nullLabel) {
        this.nullLabel = nullLabel;
    }

    public void setOid(final String oid) {
        this.oid = oid;
    }

    public void setSearchAttribute(final String searchAttribute) {
        this.searchAttribute = searchAttribute;
    }
}
