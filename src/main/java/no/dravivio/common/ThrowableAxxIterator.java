package no.dravivio.common;

import java.util.Iterator;

/**
 * The untyped form of {@link AxxIteratorWrapper}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ThrowableAxxIterator extends AxxIteratorWrapper {
    public ThrowableAxxIterator(final Iterator iterator) {
        super(iterator);
    }
}
