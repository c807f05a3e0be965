package no.dravivio.common;

import java.util.NoSuchElementException;

import no.dravivio.common.util.ArrayStack;

/**
 * Reads the iterator on top of its stack until it is exhausted, then drops it and goes on with
 * the one below.
 */
public class AxxIteratorStack<T> implements AxxIterator<T> {
    private final ArrayStack<AxxIterator<T>> stack = ArrayStack.newInstance();

    public AxxIteratorStack(final AxxIterator<T> iterator) {
        stack.push(iterator);
    }

    public boolean hasNext() {
        while (!stack.isEmpty() && !stack.peek().hasNext()) {
            stack.pop();
        }
        return !stack.isEmpty();
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return stack.peek().next();
    }

    public void close() {
        while (!stack.isEmpty()) {
            stack.pop().close();
        }
    }

    public int size() {
        return stack.isEmpty() ? 0 : stack.peek().size();
    }
}
