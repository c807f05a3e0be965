/*
 * Specifies the behaviour of an enumeration constraint that maps integer values to entries holding
 * a label, description, optional id, validity flag and problem description. Entries come from
 * addValue, addEntry, setEntries or from parsing a text spec with the static create method, and
 * the tests read them back through per-value getters, the derived AxxEnum value set and toString.
 * Several tests pin edge cases: a duplicate value keeps the first entry, removing a value clears a
 * default that points at it, and an unknown value gets a fixed placeholder description.
 */
package no.dravivio.common.val;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class AxxEnumConstraintTest {

    @Test
    public void constructorsDefault() {
        AxxEnumConstraint constr = new AxxEnumConstraint();

        Assert.assertNotNull(constr);
        // A fresh constraint returns empty collections and an empty array rather than null, while
        // its id, container, default, description and format are null.
        Assert.assertEquals(0, constr.getAxxValueSet().length);
        Assert.assertEquals(0, constr.getEntries().size());
        Assert.assertEquals(0, constr.getParentIds().size());
        Assert.assertNull(constr.getConstraintId());
        Assert.assertNull(constr.getContainerId());
        Assert.assertNull(constr.getDefaultValue());
        Assert.assertNull(constr.getDescription());
        // getDescription(int) for a value with no entry falls back to a literal placeholder
        // instead of null.
        Assert.assertEquals("<Unknown>", constr.getDescription(1));
        Assert.assertNull(constr.getFormat());
    }

    @Test
    public void constructorsWithId() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        Assert.assertNotNull(constr);
        Assert.assertEquals(0, constr.getAxxValueSet().length);
        Assert.assertEquals(0, constr.getEntries().size());
        Assert.assertEquals(0, constr.getParentIds().size());
        // Only the constraint id differs from the default constructor; all other state starts the
        // same.
        Assert.assertEquals("TEST_ID", constr.getConstraintId());
        Assert.assertNull(constr.getContainerId());
        Assert.assertNull(constr.getDefaultValue());
        Assert.assertNull(constr.getDescription());
        Assert.assertEquals("<Unknown>", constr.getDescription(1));
        Assert.assertNull(constr.getFormat());
    }


    @Test
    public void addValueNoLabelNorDescription() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        // A null label and a null description are accepted and still create one entry.
        constr.addValue(1, null, null);
        Assert.assertEquals(1, constr.getEntries().size());
        Assert.assertNull(constr.getLabel(1));
        // getDescription() without an argument is the constraint's own description, separate from
        // any entry's description.
        Assert.assertNull(constr.getDescription());
    }

    @Test
    public void addValueSameValue() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        // A second addValue for an existing value is ignored: the count stays 1 and the first
        // label remains.
        constr.addValue(1, "Value2", "Description2");

        Assert.assertEquals(1, constr.getEntries().size());
        Assert.assertEquals("Value1", constr.getLabel(1));
    }

    @Test
    public void addValueReplaceValue() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        constr.addValue(1, "Value2", "Description2");

        Assert.assertEquals(1, constr.getEntries().size());
        Assert.assertEquals("Value1", constr.getLabel(1));
        // To replace an entry the old one has to be removed first; after removeValue the same
        // value can be added with new text.
        constr.removeValue(1);

        constr.addValue(1, "Value2", "Description2");
        Assert.assertEquals(1, constr.getEntries().size());
        Assert.assertEquals("Value2", constr.getLabel(1));

    }

    @Test
    public void addValueBasic() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        constr.addValue(4, "Value4", "Description4");

        Assert.assertEquals(2, constr.getEntries().size());
        Assert.assertEquals("Value4", constr.getLabel(4));
        // getValue does the reverse lookup from label to value, and an entry added without an id
        // has a null id and a null problem description.
        Assert.assertEquals(4, constr.getValue("Value4"));
        Assert.assertEquals("Description4", constr.getDescription(4));
        Assert.assertNull(constr.getId(4));
        Assert.assertNull(constr.getProblemDescription(4));

    }

    @Test
    public void addValueBasicWithNullLabel() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        // Labels need not be present; entries are still told apart by their integer value.
        constr.addValue(1, null, "Description1");
        constr.addValue(2, null, "Description2");

        Assert.assertEquals(2, constr.getEntries().size());
        Assert.assertNull(constr.getLabel(2));
        Assert.assertEquals("Description2", constr.getDescription(2));
    }

    @Test
    public void addValueWithId() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1", "ID1");
        constr.addValue(4, "Value4", "Description4", null);

        Assert.assertEquals("ID1", constr.getId(1));
        Assert.assertNull(constr.getId(4));

    }

    @Test
    public void addValueWithValidFlag() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        // The arguments after the id are the validity flag and a problem description; the two are
        // stored independently, so a valid entry can still carry a problem text and an invalid one
        // may have none.
        constr.addValue(1, "Value1", "Description1", "ID1", true, "Invalid1");
        constr.addValue(2, "Value2", "Description2", "ID2", true, null);
        constr.addValue(3, "Value3", "Description3", "ID3", false, "Invalid3");
        constr.addValue(4, "Value4", "Description4", "ID4", false, null);
        Assert.assertEquals("Invalid1", constr.getProblemDescription(1));
        Assert.assertNull(constr.getProblemDescription(2));
        Assert.assertEquals("Invalid3", constr.getProblemDescription(3));
        Assert.assertNull(constr.getProblemDescription(4));

        Assert.assertTrue(constr.isValid(1));
        Assert.assertTrue(constr.isValid(2));
        Assert.assertFalse(constr.isValid(3));
        Assert.assertFalse(constr.isValid(4));
    }

    /**
     * Ignored by JUnit, so the expectation that negative values are rejected is not checked.
     */
    @Ignore("Wait for bugzilla 7313 discussion")
    @Test(expected = IllegalArgumentException.class)
    public void addValueNegativeValues() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(-10, "Value1", "Description1");
    }

    @Test(expected = NullPointerException.class)
    public void staticCreateWithNull() {
        String constraintString = null;

        // Parsing a null spec is expected to fail with NullPointerException rather than yield an
        // empty constraint.
        AxxEnumConstraint.create(constraintString, "CREATE_TEST");
    }

    @Test
    public void staticCreateWithEmptyString() {
        String constraintString = "";

        // An empty spec yields no entries; the second argument becomes the constraint description
        // and no constraint id is set.
        AxxEnumConstraint constr = AxxEnumConstraint.create(constraintString, "CREATE_TEST");

        Assert.assertEquals(0, constr.getEntries().size());
        Assert.assertEquals("CREATE_TEST", constr.getDescription());
        Assert.assertNull(constr.getConstraintId());
    }

    @Test
    public void staticCreateWithEmptyStringAndNullDescription() {
        String constraintString = "";

        AxxEnumConstraint constr = AxxEnumConstraint.create(constraintString, null);

        Assert.assertEquals(0, constr.getEntries().size());
        Assert.assertNull(constr.getDescription());
        Assert.assertNull(constr.getConstraintId());
    }

    @Test
    public void staticCreateWithLabelsOnly() {
        // Entries are separated by |; without explicit values each label gets its zero-based
        // position, so first value is 0 and next value is 1.
        String constraintString = "first value|next value";
        AxxEnumConstraint constr = AxxEnumConstraint.create(constraintString, null);

        Assert.assertEquals(2, constr.getEntries().size());
        Assert.assertEquals("first value", constr.getLabel(0));
        Assert.assertEquals("next value", constr.getLabel(1));
    }

    @Test
    public void staticCreateWithLabelAndValue() {
        // A number in parentheses after the label sets the value explicitly, in place of the
        // positional numbering.
        String constraintString = "first value(1)|next value(2)";
        AxxEnumConstraint constr = AxxEnumConstraint.create(constraintString, null);

        Assert.assertEquals(2, constr.getEntries().size());
        Assert.assertEquals("first value", constr.getLabel(1));
        Assert.assertEquals("next value", constr.getLabel(2));
    }

    @Test
    public void staticCreateWithAllFields() {
        // The full entry syntax is label(value)[description]{id}, repeated between | separators.
        String constraintString = "first value(1)[first description]{FIRST_ID}|next value(2)[next description]{NEXT_ID}";
        AxxEnumConstraint constr = AxxEnumConstraint.create(constraintString, null);

        Assert.assertEquals(2, constr.getEntries().size());
        Assert.assertEquals("first value", constr.getLabel(1));
        Assert.assertEquals("next value", constr.getLabel(2));
        Assert.assertEquals("first description", constr.getDescription(1));
        Assert.assertEquals("next description", constr.getDescription(2));
        Assert.assertEquals("FIRST_ID", constr.getId(1));
        Assert.assertEquals("NEXT_ID", constr.getId(2));
    }

    @Test
    public void reassignDefaultValue() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        constr.addValue(2, "Value2", "Description2");
        constr.addValue(3, "Value3", "Description3");
        constr.addValue(4, "Value4", "Description4");
        constr.addValue(5, "Value5", "Description5");

        Assert.assertNull(constr.getDefaultValue());

        // getAxxValueSet follows insertion order here, so index 2 is the third added entry, with
        // value 3.
        constr.setDefaultValue(constr.getAxxValueSet()[2]);
        Assert.assertEquals(3, ((AxxEnum) constr.getDefaultValue()).value());
        // Removing the entry that the default refers to also clears the default.
        constr.removeValue(3);

        Assert.assertNull(constr.getDefaultValue());
    }


    @Test
    public void setEntriesAndGetValueSet() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        Assert.assertEquals(1, constr.getEntries().size());
        AxxEnum[] valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(1, valueSet.length);

        List<AxxEnumConstraint.EnumEntry> entries = new ArrayList<AxxEnumConstraint.EnumEntry>();
        entries.add(new AxxEnumConstraint.EnumEntry(1, "Value1", "Descripion1", null, true, null));
        entries.add(new AxxEnumConstraint.EnumEntry(2, "Value2", "Descripion2", null, true, null));
        // After setEntries with values 1 and 2, both the entry count and the derived value set
        // report 2, so the value set reflects the new entries.
        constr.setEntries(entries);

        Assert.assertEquals(2, constr.getEntries().size());
        valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(2, valueSet.length);
    }

    @Test
    public void removeValueAndGetValueSet() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        Assert.assertEquals(1, constr.getEntries().size());
        AxxEnum[] valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(1, valueSet.length);


        constr.removeValue(1);

        Assert.assertEquals(0, constr.getEntries().size());
        valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(0, valueSet.length);
    }

    @Test
    public void addEntryAndGetValueSet() {
        AxxEnumConstraint constr = new AxxEnumConstraint("TEST_ID");

        constr.addValue(1, "Value1", "Description1");
        Assert.assertEquals(1, constr.getEntries().size());
        AxxEnum[] valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(1, valueSet.length);


        // addEntry takes a prebuilt EnumEntry whose constructor order is value, label,
        // description, id, valid flag and problem description, and the value set grows with it.
        constr.addEntry(new AxxEnumConstraint.EnumEntry(2, "Value2", "Description2", null, true, null));

        Assert.assertEquals(2, constr.getEntries().size());
        valueSet = constr.getAxxValueSet();
        Assert.assertNotNull(valueSet);
        Assert.assertEquals(2, valueSet.length);
    }

    @Test
    public void toStringVerification() {
        AxxEnumConstraint constr = new AxxEnumConstraint();
        constr.addValue(1, "Value1", "Description1");
        constr.addValue(2, "Value2", "Description2");

        // Without an id the text is Enum( followed by label(value) pairs separated by commas.
        Assert.assertEquals("Enum( Value1(1), Value2(2) )", constr.toString());

        constr.setConstraintId("TO_STRING_TEST");
        // Setting an id prefixes the text with the id and a colon.
        Assert.assertEquals("TO_STRING_TEST:Enum( Value1(1), Value2(2) )", constr.toString());

        constr.setDefaultValue(constr.getAxxValueSet()[1]);
        // A default value appends a bracketed default clause holding its integer value, here 2,
        // taken from index 1.
        Assert.assertEquals("TO_STRING_TEST:Enum( Value1(1), Value2(2) )[ default=2 ]", constr.toString());
    }
}
