/*
 * Feeds the inherited iterator checks with AxxIteratorWrapper instances built from a list, from a
 * list's own Iterator, and from an empty list.
 */
package no.dravivio.common;

import java.util.ArrayList;
import java.util.List;

public class AxxIteratorWrapperTest extends AbstractAxxIteratorTest {
    @Override
    protected AxxIterator getTestIterator() {
        List input = new ArrayList();
        input.add(new Integer(1));
        input.add(new Integer(2));
        // The raw list mixes Integer and Long, so this iterator carries no element type.
        input.add(new Long(100l));

        return new AxxIteratorWrapper(input.iterator());
    }

    @Override
    protected AxxIterator getEmptyTestIterator() {
        return new AxxIteratorWrapper(new ArrayList());
    }

    @Override
    protected AxxIterator<Number> getTestIteratorOf10Numbers() {

        List<Number> input1 = new ArrayList<Number>();
        for (int i = 0; i < 10; i++) {
            input1.add(i + 1);
        }
        return new AxxIteratorWrapper(input1);

    }

}
