/*
 * Checks the object returned by EmptyIterator.getInstance(): it reports size 0, has no next
 * element, gives a preferred batch size of 1, is the same object on every call, stays empty after
 * close(), and throws NoSuchElementException from next().
 */
package no.dravivio.common;

import java.util.NoSuchElementException;

import junit.framework.TestCase;

public class EmptyIteratorTest extends TestCase {

    public void testEmptyIteratorSize() {
        AxxIterator iter = EmptyIterator.getInstance();
        assertEquals("Expected EmptyIterator to return 0 on size()",0,iter.size());
    }
    public void testEmptyIteratorHasNext() {
        AxxIterator iter = EmptyIterator.getInstance();
        assertFalse("Expected EmptyIterator to false on hasNext()",iter.hasNext());
    }

    public void testEmptyIteratorPreferredBatchSize() {
        AxxIterator iter = EmptyIterator.getInstance();
        // The expected batch size is 1, not 0, even though size() is 0.
        assertEquals("Expected EmptyIterator to return 1 on getPreferredBatchSize()",1,iter.getPreferredBatchSize());
    }

    public void testEmptyIteratorIsSameInstance() {
        AxxIterator iter1 = EmptyIterator.getInstance();
        AxxIterator iter2 = EmptyIterator.getInstance();
        // assertSame checks identity, not equality, so two getInstance() calls must return one
        // shared object.
        assertSame("Expected the two EmptyIterators to be the same instance", iter1, iter2);
    }

    public void testEmptyIteratorCloseDoesNotMatter() {
        AxxIterator iter1 = EmptyIterator.getInstance();
        AxxIterator iter2 = EmptyIterator.getInstance();
        // iter1 refers to the same object, so this checks that close() leaves that one instance
        // usable: size stays 0 and hasNext stays false.
        iter2.close();
        assertEquals("Expected EmptyIterator to return 0 on size()",0,iter2.size());
        assertFalse("Expected EmptyIterator to false on hasNext()",iter2.hasNext());
        assertSame("Expected the two EmptyIterators to be the same instance", iter1, iter2);
    }

    /**
     * Test if call to next() from the empty iterator will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_next() {
        AxxIterator test = EmptyIterator.getInstance();
        assertEquals(test.hasNext(),false);

        // Only NoSuchElementException passes; if next() returns normally, assertTrue(false) fails,
        // and any other Throwable is caught and fails as well.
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
     * Test if call to next() from the empty iterator will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_next_n() {
        AxxIterator test = EmptyIterator.getInstance();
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
     * Test if call to next() from the empty iterator will throw
     * NoSuchElementException
     */
    public void testNoSuchElementException_nextN() {
        AxxIterator test = EmptyIterator.getInstance();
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
}
