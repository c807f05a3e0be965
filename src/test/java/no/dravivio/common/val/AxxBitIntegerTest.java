/*
 * Exercises a long-backed bit integer: construction from int, long, String and Number, setting it
 * from byte arrays, setting and clearing single bits, ordering and equality. Equality is tested
 * both with constraint objects and with constraint id strings, showing that two instances holding
 * the same number are unequal when their constraints differ.
 */
package no.dravivio.common.val;

import junit.framework.TestCase;

public class AxxBitIntegerTest extends TestCase {
    /**
     * One constraint instance shared by several tests; in the equality tests both sides carry this
     * same object, while a differently named constraint makes them unequal.
     */
    AxxBitIntegerConstraint con = new AxxBitIntegerConstraint("MY_CONSTRAINT");

    protected void setUp() {

    }

    protected void tearDown() {

    }

    public void testSetIntValue(){
        int value = 512;

        AxxBitInteger axxBitInteger = new AxxBitInteger(value);
        long bitValue = axxBitInteger.getValue();
        assertEquals(value, bitValue);
    }

    public void testSetByteArraySize2Value(){
        int value = 12;
        // The bytes are split least significant first, so for 12 b1 is 12 and the higher bytes are
        // 0; since b1 goes to index 0, the test expects setValue to read index 0 as the low byte.
        byte b1 = (byte)(value & 0xFF);
        byte b2 = (byte)((value & 0xFF00) >> 8);
        byte b3 = (byte)((value & 0xFF0000) >> 16);
        byte b4 = (byte)((value & 0xFF000000) >> 24);

        byte[] result = new byte[2];
        result[0] = b1;
        result[1] = b2;

        AxxBitInteger axxBitInteger = new AxxBitInteger();
        axxBitInteger.setValue(result);
        long bitValue = axxBitInteger.getValue();
        assertEquals(value, bitValue);
    }

    public void testSetByteArraySize4Value(){
        long value = 12;
        byte b1 = (byte)(value & 0xFF);
        byte b2 = (byte)((value & 0xFF00) >> 8);
        byte b3 = (byte)((value & 0xFF0000) >> 16);
        byte b4 = (byte)((value & 0xFF000000) >> 24);

        // Same layout with four bytes, checking that a full 32-bit low-byte-first array also gives
        // back 12.
        byte[] result = new byte[4];
        result[0] = b1;
        result[1] = b2;
        result[2] = b3;
        result[3] = b4;

        AxxBitInteger axxBitInteger = new AxxBitInteger();
        axxBitInteger.setValue(result);
        long bitValue = axxBitInteger.getValue();
        assertEquals(value, bitValue);
    }

    public void testSetStringValue(){
        String stringValue = "1";
        AxxBitInteger axxBitInteger = new AxxBitInteger(stringValue);
        axxBitInteger.setDynamicConstraint(con);
        axxBitInteger.setValue(stringValue);
        long value = Long.parseLong(stringValue);
        long bitValue = axxBitInteger.getValue();
        assertEquals(value, bitValue);
    }

    public void testSetNumberValue(){
        Number value = new Long(1);

        AxxBitInteger axxBitInteger = new AxxBitInteger();
        axxBitInteger.setValue(value);
        Long bitValue = axxBitInteger.getValue();
        assertEquals(value, bitValue);
    }

    public void testSetBitPos(){
        AxxBitInteger axxBitInteger = new AxxBitInteger(8L);
        // 8 is 1000 in binary; setting bit 0 yields 1001, which is 9.
        axxBitInteger.setBitPos(0);
        String changedBits = Long.toBinaryString(axxBitInteger.getValue());
        assertEquals(changedBits, "1001");
    }

    public void testClearBitPos(){
        // Integer.MAX_VALUE is 31 one-bits; clearing bit 3 turns the fourth bit from the right to
        // 0, giving the expected string.
        AxxBitInteger axxBitInteger = new AxxBitInteger((long) Integer.MAX_VALUE );
        axxBitInteger.clearBitPos(3);
        String changedBits = Long.toBinaryString(axxBitInteger.getValue());
        assertEquals(changedBits, "1111111111111111111111111110111");
    }

    public void testCompareTo(){
        AxxBitInteger axxBitInteger = new AxxBitInteger(2L);
        AxxBitInteger high = new AxxBitInteger(30L);
        AxxBitInteger low = new AxxBitInteger(1L);
        AxxBitInteger equals = new AxxBitInteger(2L);

        long resultHigh = axxBitInteger.compareTo(high);
        long resultLow = axxBitInteger.compareTo(low);
        long resultEquals = axxBitInteger.compareTo(equals);

        // compareTo is expected to return exactly -1, 1 or 0, not just any negative or positive
        // number.
        assertEquals(resultHigh, -1L);
        assertEquals(resultLow , 1L);
        assertEquals(resultEquals, 0L);
    }

    public void testEqualsNoConstraint(){
        AxxBitInteger axxBitInteger = new AxxBitInteger(1L);
        AxxBitInteger equals = new AxxBitInteger(1L);
        AxxBitInteger notEquals = new AxxBitInteger(3L);
        assertTrue(axxBitInteger.equals(equals));
        assertFalse(axxBitInteger.equals(notEquals));
    }

    public void testEqualsDynamicConstraint(){
        AxxBitInteger axxBitInteger = new AxxBitInteger(1L);
        axxBitInteger.setDynamicConstraint(con);

        AxxBitInteger equals = new AxxBitInteger(1L);
        equals.setDynamicConstraint(con);

        AxxBitInteger notEquals = new AxxBitInteger(1L);
        notEquals.setDynamicConstraint(new AxxBitIntegerConstraint("NOT_MY_CONSTRAINT"));

        AxxBitInteger noConstraint = new AxxBitInteger(1L);

        assertTrue(axxBitInteger.equals(equals));
        assertFalse(axxBitInteger.equals(notEquals));
        // A value with no constraint is not equal to one carrying a constraint, even with the same
        // number.
        assertFalse(axxBitInteger.equals(noConstraint));
    }

    public void testEqualsConstraintID(){
        AxxBitInteger axxBitInteger = new AxxBitInteger(1L, "ContId");
        AxxBitInteger equals = new AxxBitInteger(1L, "ContId");
        // Here the constraint is given by id string alone; matching ids compare equal, while a
        // different id or no id does not.
        AxxBitInteger notEquals = new AxxBitInteger(1L, "NOT_ContId");
        AxxBitInteger noConstraintId = new AxxBitInteger(1L);
        assertTrue(axxBitInteger.equals(equals));
        assertFalse(axxBitInteger.equals(notEquals));
        assertFalse(axxBitInteger.equals(noConstraintId));
    }
}
