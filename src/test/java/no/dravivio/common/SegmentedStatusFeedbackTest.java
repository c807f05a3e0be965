package no.dravivio.common;

import junit.framework.TestCase;

/**
 * A test for {@link no.dravivio.common.SegmentedStatusFeedback}
 */
public class SegmentedStatusFeedbackTest extends TestCase
{
   public SegmentedStatusFeedbackTest(final String n)
   {
      super(n);
   }

   /**
    * FB only records the last values it was given, so each assert reads what the segment forwarded
    * to its parent.
    */
   private class FB implements IStatusFeedback
   {
      private int progress;
      private String text;
      private int mode;

      public void setStatusText(final String status)
      {
         text = status;
      }

      public void setStatusText(final String status, final int mode)
      {
         text = status;
         this.mode = mode;
      }

      public void setStatusProgress(final int value)
      {
         progress = value;
      }

      public void setStatus(final Object id, final Object statusValue)
      {
         text = id.toString() + " - " + statusValue.toString();
      }

      public int getMode()
      {
         return mode;
      }

      public int getProgress()
      {
         return progress;
      }

      public String getText()
      {
         return text;
      }
   }

   public void testSegmented() throws Exception
   {
      FB parent = new FB();
      // A segment (parent, offset, span) maps child progress p to offset + p * span / 100. For
      // example, 50 becomes 25 + 50 * 50 / 100 = 50.
      SegmentedStatusFeedback seg = new SegmentedStatusFeedback(parent, 25, 50);
      seg.setStatusProgress(0);  //Times 0.5 + 25
      assertEquals(25, parent.getProgress());
      seg.setStatusProgress(50); //Times 0.5 + 25
      assertEquals(50, parent.getProgress());
      seg.setStatusProgress(100);//Times 0.5 + 25
      assertEquals(75, parent.getProgress());
   }

   public void testTwoLayers() throws Exception
   {
      FB parent = new FB();
      SegmentedStatusFeedback seg = new SegmentedStatusFeedback(parent, 0, 50); //First half
      seg.setStatusProgress(50);
      assertEquals(25, parent.getProgress());
      seg.setStatusProgress(100);
      //At this point, the child segment is considered in it's totallity
      assertEquals(50, parent.getProgress());
      //Just make a new segment that takes two other segments
      seg = new SegmentedStatusFeedback(parent, 50, 50); //Second half
      // segChild nests inside seg. segChild 50 gives seg 25, and seg 25 gives parent 50 + 12.5 =
      // 62.5. The assert expects 63, so halves round up.
      SegmentedStatusFeedback segChild = new SegmentedStatusFeedback(seg, 0, 50);
      segChild.setStatusProgress(0); //Second half, second first half + 0
      assertEquals(50, parent.getProgress());
      segChild.setStatusProgress(50);  //Second half, second first half + 25
      assertEquals(63, parent.getProgress()); // Rounding 62.5 to 63
      segChild.setStatusProgress(100); //Second half, second first half + 50
      assertEquals(75, parent.getProgress());
      // This second child covers 50..100 of seg, which is 75..100 of the parent. Its 50 gives
      // 87.5, which rounds to 88.
      segChild = new SegmentedStatusFeedback(seg, 50, 50);
      segChild.setStatusProgress(50);  //Second half, second second half + 25
      assertEquals(88, parent.getProgress()); //Rounding 87.5 to 88
      segChild.setStatusProgress(100); //Second half, second second half + 50
      assertEquals(100, parent.getProgress());
   }
}
