/*
 * Builds the AxxIteratorStack instances that the inherited AbstractAxxIteratorTest cases run
 * against; each factory wraps one plain source in a stack: the shared empty instance, three
 * strings, or the numbers 1 to 10.
 */
package no.dravivio.common;

import java.util.ArrayList;
import java.util.List;

public class AxxIteratorStackTest extends AbstractAxxIteratorTest {

    @Override
    protected AxxIterator getEmptyTestIterator() {
        return new AxxIteratorStack(EmptyIterator.getInstance());
    }

    @Override
    protected AxxIterator getTestIterator() {
        List<String> input1 = new ArrayList<String>();
        input1.add("Hello1");
        input1.add("Hello1");
        input1.add("Hello1");
        AxxIterator<String> iter1 = new AxxIteratorWrapper(input1);
        return new AxxIteratorStack(iter1);
    }

    @Override
    protected AxxIterator<Number> getTestIteratorOf10Numbers() {
        List<Number> input1 = new ArrayList<Number>();
        for (int i = 0; i < 10; i++) {
            // i + 1 autoboxes to Integer, so the list holds 1 through 10.
            input1.add(i + 1);
        }
        AxxIterator<Number> iter1 = new AxxIteratorWrapper(input1);
        return new AxxIteratorStack(iter1);
    }

}
