/*
 * Adapts a java.util.Iterator to AxxIterator by adding a close flag and, when built from a
 * Collection, a count of elements left.
 */
package no.dravivio.common;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An AxxIterator over a plain Iterator, or over a Collection whose size is then known.
 */
public class AxxIteratorWrapper<T> implements AxxIterator<T> {
    private final Iterator<T> iterator;
    /**
     * Starts at -1 (unknown) for a plain Iterator and at the collection's size otherwise.
     */
    private int remaining;
    private boolean closed;

    public AxxIteratorWrapper(final Iterator<T> iterator) {
        this.iterator = iterator;
        this.remaining = -1;
    }

    public AxxIteratorWrapper(final Collection<T> collection) {
        this.iterator = collection.iterator();
        this.remaining = collection.size();
    }

    public boolean hasNext() {
        return !closed && iterator.hasNext();
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Keeps -1 as unknown and stops the count at 0.
        if (remaining > 0) {
            remaining--;
        }
        return iterator.next();
    }

    public void close() {
        closed = true;
    }

    public int size() {
        // Once closed, it reports 0 whatever was left.
        return closed ? 0 : remaining;
    }
}
