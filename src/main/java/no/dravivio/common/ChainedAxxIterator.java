package no.dravivio.common;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;

/**
 * Reads its sources one after the other, in the order they were added.
 */
public class ChainedAxxIterator<T> implements AxxIterator<T> {
    private final Deque<AxxIterator<T>> sources = new ArrayDeque<AxxIterator<T>>();

    public void add(final AxxIterator<T> source) {
        sources.addLast(source);
    }

    public boolean hasNext() {
        while (!sources.isEmpty() && !sources.peekFirst().hasNext()) {
            sources.removeFirst();
        }
        return !sources.isEmpty();
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return sources.peekFirst().next();
    }

    public void close() {
        while (!sources.isEmpty()) {
            sources.removeFirst().close();
        }
    }

    /**
     * The sum of the sources' sizes, or -1 when one of them does not know its size.
     */
    public int size() {
        int size = 0;
        for (final AxxIterator<T> source : sources) {
            if (source.size() < 0) {
                return -1;
            }
            size += source.size();
        }
        return size;
    }
}
