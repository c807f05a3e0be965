/*
 * Runs the inherited iterator checks on ChainedAxxIterator and adds a test that sources added with
 * add() are read in the order they were added.
 */
package no.dravivio.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChainedAxxIteratorTest extends AbstractAxxIteratorTest {
    @Override
    protected AxxIterator getTestIterator() {
        ChainedAxxIterator rc = new ChainedAxxIterator();
        List<String> input1 = new ArrayList<String>();
        input1.add("Hello1");
        input1.add("Hello1");
        input1.add("Hello1");
        AxxIterator<String> iter1 = new AxxIteratorWrapper(input1);
        List<String> input2 = new ArrayList<String>();
        input2.add("Hello1");
        input2.add("Hello1");
        input2.add("Hello1");
        AxxIterator<String> iter2 = new AxxIteratorWrapper(input2);
        rc.add(iter1);
        rc.add(iter2);
        return rc;
    }

    @Override
    protected AxxIterator getEmptyTestIterator() {
        // A chain with no sources added serves as the empty iterator.
        return new ChainedAxxIterator();
    }

    @Override
    protected AxxIterator<Number> getTestIteratorOf10Numbers() {
        List<Number> input1 = new ArrayList<Number>();
        for (int i = 0; i < 10; i++) {
            input1.add(i + 1);
        }
        AxxIterator<Number> iter1 = new AxxIteratorWrapper(input1);
        ChainedAxxIterator rc = new ChainedAxxIterator();
        rc.add(iter1);
        return rc;
    }

    public void testSourcesInOrder() {
        ChainedAxxIterator<Integer> rc = new ChainedAxxIterator<Integer>();
        rc.add(new AxxIteratorWrapper<Integer>(Arrays.asList(1, 2, 3)));
        rc.add(new AxxIteratorWrapper<Integer>(Arrays.asList(4, 5, 6)));
        // size() counts across both sources, 3 + 3 = 6, before anything is read.
        assertEquals(6, rc.size());
        assertEquals(Integer.valueOf(1), rc.next());
        // nextN(3) crosses the boundary between sources: 2 and 3 from the first, then 4 from the
        // second.
        assertEquals(Arrays.asList(2, 3, 4), rc.nextN(3));
        // next_n returns an array, hence Arrays.asList; asking for 10 when only two remain yields
        // just 5 and 6.
        assertEquals(Arrays.asList(5, 6), Arrays.asList(rc.next_n(10)));
        assertFalse(rc.hasNext());
    }
}
