package no.dravivio.common;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator that can be closed, read in batches and asked how many elements are left.
 */
public interface AxxIterator<T> {
    boolean hasNext();

    /**
     * @throws NoSuchElementException when no element is left
     */
    T next();

    /**
     * Up to n elements, fewer when the iterator runs out.
     */
    default Object[] next_n(final int n) {
        return nextN(n).toArray();
    }

    /**
     * Up to n elements, fewer when the iterator runs out.
     */
    default List<T> nextN(final int n) {
        final List<T> list = new ArrayList<T>();
        while (list.size() < n && hasNext()) {
            list.add(next());
        }
        return list;
    }

    /**
     * Ends the iteration: hasNext is false from then on.
     */
    void close();

    /**
     * The number of elements still to come, or -1 where it is not known.
     */
    int size();

    default int getPreferredBatchSize() {
        return 1;
    }
}
