package no.dravivio.common.util;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * An unsynchronized stack held in an ArrayList, the top being the last element.
 */
public class ArrayStack<E> {
    private final ArrayList<E> elements = new ArrayList<E>();

    public static <E> ArrayStack<E> newInstance() {
        return new ArrayStack<E>();
    }

    public E push(final E item) {
        elements.add(item);
        return item;
    }

    public E pop() {
        final E top = peek();
        elements.remove(elements.size() - 1);
        return top;
    }

    public E peek() {
        if (elements.isEmpty()) {
            throw new EmptyStackException();
        }
        return elements.get(elements.size() - 1);
    }

    /**
     * The 1-based position of the object counted from the top, or -1 when it is not held.
     */
    public int search(final Object o) {
        final int i = elements.lastIndexOf(o);
        return i < 0 ? -1 : elements.size() - i;
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
