/*
 * Runs the shared checks of AbstractAxxIteratorTest against ThrowableAxxIterator instances, each
 * wrapping a plain java.util.Iterator.
 */
package no.dravivio.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A test for {@link no.dravivio.common.ThrowableAxxIterator}
 */
public class ThrowableAxxIteratorTest extends AbstractAxxIteratorTest
{
   @Override
   protected boolean supportsTypedIterator()
   {
      // Declares the typed-iterator case unsupported, so no typed iterator is supplied below.
      return false;
   }

   @Override
   protected AxxIterator<Number> getTestIteratorOf10Numbers()
   {
      return null;
   }

   @Override
   protected AxxIterator getEmptyTestIterator()
   {
      return new ThrowableAxxIterator(new ArrayList().iterator());
   }

   @Override
   protected AxxIterator getTestIterator()
   {
      // Three equal strings, so the iterator is given duplicate elements.
      final List<String> input1 = new ArrayList<String>();
      input1.add("Hello1");
      input1.add("Hello1");
      input1.add("Hello1");
      return new ThrowableAxxIterator(input1.iterator());
   }

}
