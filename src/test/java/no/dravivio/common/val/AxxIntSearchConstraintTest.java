/*
 * Tests an integer search constraint: which values it accepts as ranges and discrete values are
 * added, the typed value it creates, and whether a fully configured instance survives Java
 * serialization. The serialize helper writes an object to a byte array and reads it back, failing
 * the test on any exception.
 */
package no.dravivio.common.val;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Unit test for the AxxIntSearchConstraint class
 */
public class AxxIntSearchConstraintTest {

    /**
     * A constraintId
     */
    public final static String conId = "TEST_CONSTRAINT_ID";

    @Before
    public void setUp() throws Exception {
    }

    @Test
    public void testCreateValue() {
        AxxIntSearchConstraint con = new AxxIntSearchConstraint(conId);
        // The value is created before any range exists, and legality is only checked afterwards,
        // so this createValue call does not reject 700.
        AxxValue value = con.createValue(700);
        con.addRange(1L, 500L);


        Assert.assertTrue(value instanceof AxxSearchInteger);
        Assert.assertTrue(con.isLegal(300));
        // 700 lies outside the range 1 to 500 until addValue adds it as a single allowed value.
        Assert.assertFalse(con.isLegal(700));
        con.addValue(700l);
        Assert.assertTrue(con.isLegal(700));


        AxxSearchInteger sValue = new AxxSearchInteger(conId);
        sValue.setValue(700L);
        // A value built from the same constraint id and number equals the created one.
        Assert.assertTrue(sValue.equals(value));
    }


    @Test
    public void testGetSearchAttribute() {
        AxxIntSearchConstraint con = new AxxIntSearchConstraint(conId);
        con.addValue(800L);
        con.setAdditionalAttrs("VlanId,Name");
        con.setBkIndex(1);
        con.setClassName("no.dravivio.im.vines.pwe3.PseudoWire");
        con.setCommand("SearchDialog.Run(apply:false,mode:2,address:'form://../res/forms/VLANSearch.form?moid='MOID[no.dravivio.im.vines.bridge.Switch,176,203.0.113.10]'')");
        con.setConvertMethod("1");
        con.setNullLabel("none");
        con.setOid("468");
        con.setSearchAttribute("VlanId");
        
        // Only a round trip without exception is checked; the restored fields are not compared.
        serialize(con);
    }

    private void serialize(Object object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();

            byte[] data = baos.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            ois.readObject();
            ois.close();
        } catch (Exception e) {
            Assert.fail("Not serializable:" + e.getMessage());
        }

    }
}
