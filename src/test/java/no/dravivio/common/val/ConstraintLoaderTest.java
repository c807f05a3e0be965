/*
 * Checks that ConstraintLoader builds one constraint of each type from XML text, with its labels,
 * ranges, default, description and container id. It also checks that non-ASCII text reaches labels
 * and descriptions unchanged. A truncated document must fail with IOException.
 */
package no.dravivio.common.val;

import java.io.IOException;
import java.math.BigInteger;

import no.dravivio.common.config.ConfigSourceMock;

import org.junit.Assert;
import org.junit.Test;

public class ConstraintLoaderTest {

    @Test
    public void loadsEachTypeWithValuesAndDefault() {
        ConstraintRepositoryMock repository = ConstraintRepositoryMock.newMock("loader",
            "<constraints>"
            + "<constraint id='E' type='enum' value='off(0)|on(1)' default='on' description='switch'/>"
            + "<constraint id='B' type='bits' value='L1(0)|MPLS(3)' default='9'/>"
            + "<constraint id='U' type='uint64' value='1..0xffffffffffffffff|0[none]' default='0x10'/>"
            + "<constraint id='S' type='intsearch' value='1..500' default='7' bkIndex='1' oid='468'/>"
            + "</constraints>");

        AxxEnumConstraint e = (AxxEnumConstraint) repository.getConstraint("E");
        Assert.assertEquals("on", e.getLabel(1));
        // The default "on" is resolved by label, not by number, to the value 1.
        Assert.assertEquals(1, ((AxxEnum) e.getDefaultValue()).value());
        Assert.assertEquals("switch", e.getDescription());
        Assert.assertEquals("loader", e.getContainerId());

        AxxBitIntegerConstraint b = (AxxBitIntegerConstraint) repository.getConstraint("B");
        // The default 9 is binary 1001, which sets bits 0 and 3, the ones labelled L1 and MPLS.
        Assert.assertEquals("L1,MPLS", b.getDefaultValue().toString());

        AxxUInt64Constraint u = (AxxUInt64Constraint) repository.getConstraint("U");
        // The upper bound 0xffffffffffffffff is 2^64−1, which no long can hold.
        Assert.assertEquals(new BigInteger("ffffffffffffffff", 16), u.getMaxValue());
        // Zero is legal only through the single value "0[none]"; its label is dropped before
        // parsing.
        Assert.assertTrue(u.isLegal(BigInteger.ZERO));
        Assert.assertEquals(BigInteger.valueOf(16), u.getDefaultValue().getValue());

        AxxIntSearchConstraint s = (AxxIntSearchConstraint) repository.getConstraint("S");
        Assert.assertTrue(s.isLegal(500) && !s.isLegal(501));
        // The default "7" is parsed to the Long 7, and 7 lies inside 1..500.
        Assert.assertEquals(7L, s.getDefaultValue().getValue());
        // The two are equal because they share the class, the value 7, the constraint id "S", and
        // a null moid.
        Assert.assertEquals(s.createValue(7), s.getDefaultValue());
    }

    @Test
    public void loadsNonAsciiTextFromAString() throws IOException {
        ConstraintRepositoryImpl repository = new ConstraintRepositoryImpl();
        new ConstraintLoader().load(repository, new ConfigSourceMock("text", "constraints", "xml",
            "<constraints><constraint id='E' type='enum' value='på(1)' description='Størrelse'/></constraints>"));
        AxxEnumConstraint e = (AxxEnumConstraint) repository.getConstraint("E");
        Assert.assertEquals("på", e.getLabel(1));
        Assert.assertEquals("Størrelse", e.getDescription());
    }

    @Test(expected = IOException.class)
    public void malformedDocumentThrowsIOException() throws IOException {
        // The document ends inside a tag, so the parser's SAXException arrives wrapped as
        // IOException.
        new ConstraintLoader().load(new ConstraintRepositoryImpl(),
            new ConfigSourceMock("bad", "constraints", "xml", "<constraints><constraint id='x'"));
    }
}
