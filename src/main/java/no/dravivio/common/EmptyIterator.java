/*
 * A single shared iterator with no elements, used for any element type.
 */
package no.dravivio.common;

import java.util.NoSuchElementException;

/**
 * The one shared iterator without elements; closing it changes nothing.
 */
public final class EmptyIterator implements AxxIterator<Object> {
    private static final EmptyIterator INSTANCE = new EmptyIterator();

    private EmptyIterator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> AxxIterator<T> getInstance() {
        // The cast through a wildcard lets the Object-typed instance serve as AxxIterator<T>,
        // since next never returns an element.
        return (AxxIterator<T>) (AxxIterator<?>) INSTANCE;
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException();
    }

    public void close() {
    }

    public int size() {
        return 0;
    }
}
