package no.dravivio.common;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import junit.framework.TestCase;

/**
 * Base class used to test an AxxIterator, so that when implementing iterators this class
 * can be used to test common iterator functionality during the implementation cycle.
 *
 */
public abstract class AbstractAxxIteratorTest extends TestCase {

    /**
     * Return an AxxIterator that this test will run against
     */
    protected abstract AxxIterator getTestIterator();

    /**
     * Return a testiterator that is empty
     */
    protected abstract AxxIterator getEmptyTestIterator();

    /**
     * The return value from hasNext() for the Empty AxxIterator should be false
     *
     */
    public void testHasNext() {
        // getEmptyTestIterator must yield no elements at all, so hasNext is false before any call
        // to next.
        AxxIterator iter = getEmptyTestIterator();
        assertEquals("Expected hasNext to return false since iterator is empty", false, iter.hasNext());
    }

    /**
     * The return value from hasNext() for the AxxIterator that should return true should give
     * false if called after call to close()
     */
    public void testClose() {
        // The test iterator must hold at least one element, or the first assertion fails before
        // close is ever tested.
        AxxIterator iter = getTestIterator();
        assertEquals("Expected hasNext to return true", true, iter.hasNext());
        iter.close();
        assertEquals("Expected hasNext to return false since iterator was closed", false, iter.hasNext());
    }

    /**
     * Test if call to next() from a consumed iterator will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_next() {
        AxxIterator test = getTestIterator();
        assertEquals(test.hasNext(),true);
        // Drains one element at a time, so hasNext must already be false when the loop ends.
        while (test.hasNext()) {
            test.next();
        }

        assertEquals(test.hasNext(),false);

        try {
            test.next();
            // Reaching this line means next returned normally, so the test fails. Any exception
            // other than NoSuchElementException fails through the Throwable catch.
            assertTrue(false);
        } catch(NoSuchElementException nsee) {
            assertTrue(true);
        } catch(Throwable t) {
            assertTrue(false);
        }
    }

    /**
     * Test if call to next() from an iterator consumed with next_n() will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_next_n() {
        AxxIterator test = getTestIterator();
        assertEquals(test.hasNext(),true);
        while (test.hasNext()) {
            // The wrapper test holds 3 elements and the chained test holds 6, so one call asking
            // for 10 takes everything left. A count larger than what remains must not throw.
            test.next_n(10);
        }

        assertEquals(test.hasNext(),false);

        try {
            test.next();
            assertTrue(false);
        } catch(NoSuchElementException nsee) {
            assertTrue(true);
        } catch(Throwable t) {
            assertTrue(false);
        }
    }

    /**
     * Test if call to next() from an iterator consumed with nextN() will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_nextN() {
        AxxIterator test = getTestIterator();
        assertEquals(test.hasNext(),true);
        while (test.hasNext()) {
            test.nextN(10);
        }

        assertEquals(test.hasNext(),false);

        try {
            test.next();
            assertTrue(false);
        } catch(NoSuchElementException nsee) {
            assertTrue(true);
        } catch(Throwable t) {
            assertTrue(false);
        }
    }

    /**
     * Return an Iterator of Number instances, so not all iterators are typed so
     * there should be an override to return false for the supportsTypedIterator()
     */
    protected abstract AxxIterator<Number> getTestIteratorOf10Numbers();

    /**
     * All but a few iterators are generic typed so we should have something to
     * override and return false if our iterator is not typed
     */
    protected boolean supportsTypedIterator() {
        return true;
    }

    /**
     * Test the behaviour to return Number from an iterator with Number
     */
    public void testIteratorOf10Numbers() {
        if (supportsTypedIterator()) {
            AxxIterator<Number> test = getTestIteratorOf10Numbers();
            assertEquals(test.hasNext(),true);
            // Asks for 25 from a source of 10, so nextN must return what remains rather than fail.
            List<Number> nextN = test.nextN(25);
            Iterator<Number> iterator = nextN.iterator();
            while(iterator.hasNext()) {
                // The assignment to Number casts each element, so an element of another type fails
                // here with ClassCastException.
                Number number = iterator.next();
            }
            assertTrue(true);
        }
    }

}
