/*
 * Holds an enumeration as a list of entries in the order they were added, with no two entries
 * sharing a value. Entries come in one by one through addValue and addEntry, or all together
 * through create, which parses a '|'-separated text. Lookups by value or label scan the list and
 * return the first match. AxxEnum values made here look up their labels through this constraint.
 * removeValue also clears a default that holds the removed value.
 */
package no.dravivio.common.val;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The values of an enumeration, each with a label, a description, an id, and whether it is
 * valid, with a description of its problem.
 */
public class AxxEnumConstraint extends AxxValueConstraint {
    private static final long serialVersionUID = 1L;

    /** One entry of create's syntax: label(value)[description]{id}, each part but the label optional. */
    private static final Pattern ENTRY = Pattern.compile("([^(\\[{]*)(?:\\((-?\\d+)\\))?(?:\\[([^\\]]*)\\])?(?:\\{([^}]*)\\})?");

    /**
     * Insertion order is kept, and addEntry keeps each value unique; getAxxValueSet and toString
     * follow this order.
     */
    private final List<EnumEntry> entries = new ArrayList<EnumEntry>();

    /**
     * One value of an enumeration.
     */
    public static class EnumEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public final int value;
        public final String label;
        public final String description;
        public final String id;
        public final boolean valid;
        public final String problemDescription;

        public EnumEntry(final int value, final String label, final String description, final String id,
            final boolean valid, final String problemDescription) {
            this.value = value;
            this.label = label;
            this.description = description;
            this.id = id;
            this.valid = valid;
            this.problemDescription = problemDescription;
        }
    }

    public AxxEnumConstraint() {
        this(null);
    }

    public AxxEnumConstraint(final String constraintId) {
        super(constraintId);
    }

    /**
     * A constraint from entries "label(value)[description]{id}" separated by '|'. An entry
     * without a value takes its position, counted from 0.
     */
    public static AxxEnumConstraint create(final String constraint, final String description) {
        Objects.requireNonNull(constraint, "constraint");
        final AxxEnumConstraint created = new AxxEnumConstraint();
        created.setDescription(description);
        // An empty text gives no entries, rather than one entry with an empty label at value 0.
        final String[] parts = constraint.isEmpty() ? new String[0] : constraint.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            final Matcher m = ENTRY.matcher(parts[i]);
            if (!m.matches()) {
                throw new IllegalArgumentException("Not an enumeration entry: " + parts[i]);
            }
            // A missing value is the entry's position, not one more than the previous value. For
            // "off|on(5)|x", off is 0, on is 5 and x is 2. For "a(1)|b", b would take 1 as well,
            // and addEntry drops it without an error.
            final int value = m.group(2) == null ? i : Integer.parseInt(m.group(2));
            created.addValue(value, m.group(1), m.group(3), m.group(4));
        }
        return created;
    }

    public void addValue(final int value, final String label, final String description) {
        addValue(value, label, description, null);
    }

    public void addValue(final int value, final String label, final String description, final String id) {
        addValue(value, label, description, id, true, null);
    }

    public void addValue(final int value, final String label, final String description, final String id,
        final boolean valid, final String problemDescription) {
        addEntry(new EnumEntry(value, label, description, id, valid, problemDescription));
    }

    /**
     * Adds the entry, unless its value is already present.
     */
    public void addEntry(final EnumEntry entry) {
        // The first entry with a value wins, and later duplicates are ignored without notice.
        // Labels are not checked for duplicates.
        if (getEntry(entry.value) == null) {
            entries.add(entry);
        }
    }

    public void setEntries(final List<EnumEntry> entries) {
        // The given list passes through addEntry, so duplicate values in it collapse to their
        // first entry.
        this.entries.clear();
        for (final EnumEntry entry : entries) {
            addEntry(entry);
        }
    }

    /**
     * Removes the value, and the default when it held that value.
     */
    public void removeValue(final int value) {
        // An absent value finds no entry, and the list is left as it was.
        entries.remove(getEntry(value));
        final AxxValue defaultValue = getDefaultValue();
        if (defaultValue instanceof AxxEnum && ((AxxEnum) defaultValue).value() == value) {
            setDefaultValue(null);
        }
    }

    public List<EnumEntry> getEntries() {
        // Returns the live list, so changes made through it skip the duplicate check in addEntry.
        return entries;
    }

    /**
     * The values in the order they were added.
     */
    public AxxEnum[] getAxxValueSet() {
        final AxxEnum[] values = new AxxEnum[entries.size()];
        for (int i = 0; i < values.length; i++) {
            // Each element is a new AxxEnum that holds only the value and refers back to this
            // constraint.
            values[i] = new AxxEnum(entries.get(i).value, this);
        }
        return values;
    }

    private EnumEntry getEntry(final int value) {
        for (final EnumEntry entry : entries) {
            if (entry.value == value) {
                return entry;
            }
        }
        return null;
    }

    public String getLabel(final int value) {
        final EnumEntry entry = getEntry(value);
        return entry == null ? null : entry.label;
    }

    /**
     * The description of the value, or "&lt;Unknown&gt;" when it is not present.
     */
    public String getDescription(final int value) {
        final EnumEntry entry = getEntry(value);
        // Unlike the other lookups, an absent value gives "<Unknown>" instead of null; a present
        // entry may still give a null description.
        return entry == null ? "<Unknown>" : entry.description;
    }

    public String getId(final int value) {
        final EnumEntry entry = getEntry(value);
        return entry == null ? null : entry.id;
    }

    public String getProblemDescription(final int value) {
        final EnumEntry entry = getEntry(value);
        return entry == null ? null : entry.problemDescription;
    }

    public boolean isValid(final int value) {
        final EnumEntry entry = getEntry(value);
        // An absent value counts as not valid.
        return entry != null && entry.valid;
    }

    /**
     * The value of the label.
     *
     * @throws IllegalArgumentException when no value has this label
     */
    public int getValue(final String label) {
        final EnumEntry entry = getEntry(label);
        if (entry == null) {
            throw new IllegalArgumentException("No value labelled " + label);
        }
        return entry.value;
    }

    EnumEntry getEntry(final String label) {
        for (final EnumEntry entry : entries) {
            // The label must not be null. When labels repeat, the earliest added entry is found.
            if (label.equals(entry.label)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public AxxValue createValue(final Object value) {
        // AxxEnum.setValue first tries a String as a label, so "on" gives its value; otherwise the
        // text is parsed as a number.
        final AxxEnum created = new AxxEnum(0, this);
        created.setValue(value);
        return created;
    }

    /**
     * "id:Enum( label(value), ... )[ default=value ]", the id and default where set.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        if (getConstraintId() != null) {
            sb.append(getConstraintId()).append(':');
        }
        sb.append("Enum(");
        for (int i = 0; i < entries.size(); i++) {
            // For entries off(0) and on(1) with default 1, the result is "Enum( off(0), on(1) )[
            // default=1 ]"; with no entries it is "Enum( )".
            sb.append(i == 0 ? " " : ", ").append(entries.get(i).label).append('(').append(entries.get(i).value).append(')');
        }
        sb.append(" )");
        if (getDefaultValue() instanceof AxxEnum) {
            sb.append("[ default=").append(((AxxEnum) getDefaultValue()).value()).append(" ]");
        }
        return sb.toString();
    }
}
