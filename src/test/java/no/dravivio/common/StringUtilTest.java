/*
 * Exercises the static helpers of StringUtil with fixed inputs and hand-counted expected results.
 * The helpers cover case changes, finding the nth occurrence of a character, cutting a string at
 * the nth separator, counting characters and substrings, comparing two string arrays, and joining
 * with a separator. Each test method stands alone and shares no state with the others.
 */
package no.dravivio.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

/**
 * A test class that tests StringUtil
 */
public class StringUtilTest extends TestCase
{
   public StringUtilTest()
   {
   }

   public void testCapitalize()
   {
      // The letter after the quote must stay lower case, so only the first character of the whole
      // string is raised, not the first of each word.
      final String string = "some 3\"string";

      final String result = StringUtil.capitalize(string);
      assertNotNull(result);
      final char[] chars = result.toCharArray();
      assertTrue(0 < chars.length);
      assertTrue(Character.isUpperCase(chars[0]));
      for (int i = 1; i < chars.length; i++)
      {
         final char c = chars[i];
         if (Character.isLetter(c))
         {
            assertTrue("" + c + "@" + i + " in '" + result + "'",
               Character.isLowerCase(c));
         }
      }
   }

   public void testDecapitalize()
   {
      final String input = "THESTRINGTO";
      final String result = StringUtil.decapitalize(input);
      final char[] chars = result.toCharArray();
      // Only the first letter is lowered; every later letter must remain upper case.
      assertTrue(Character.isLowerCase(chars[0]));
      for (int i = 1; i < chars.length; i++)
      {
         final char c = chars[i];
         if (Character.isLetter(c))
         {
            assertTrue("" + c + "@" + i + " in '" + result + "'",
               Character.isUpperCase(c));
         }
      }
   }

   public void testIndexOf()
   {
      final String input = "aabbccdedededfa";

      // The last argument is the 1-based occurrence number. In the input, 'a' sits at 0, 1 and 14,
      // and the third 'e' is at 11, after those at 7 and 9.
      int n = StringUtil.indexOf(input, 'a', 1);
      assertEquals(0, n);
      n = StringUtil.indexOf(input, 'a', 2);
      assertEquals(1, n);
      n = StringUtil.indexOf(input, 'a', 3);
      assertEquals(14, n);
      n = StringUtil.indexOf(input, 'e', 3);
      assertEquals(11, n);
   }

   public void testSubstring()
   {
      String input = "one:two:three:four";

      // Returns the text before the second separator. The same call with a quote character checks
      // that any char works as a separator.
      String result = StringUtil.substring(input, ':', 2);
      assertEquals("one:two", result);
      input = input.replace(':', '\'');
      result = StringUtil.substring(input, '\'', 2);
      assertEquals("one'two", result);
   }

   public void testSubstringFrom()
   {
      String input = "one:two:three:four";

      // Counterpart of substring: returns the text after the second separator.
      String result = StringUtil.substringFrom(input, ':', 2);
      assertEquals("three:four", result);
      input = input.replace(':', '\'');
      result = StringUtil.substringFrom(input, '\'', 2);
      assertEquals("three'four", result);
   }

   public void testCount()
   {
      final String input = "aabbhhssjjasjdllkjer\"!!%%&\u00a4\u00a4??..,m";
      final char target = '!';

      final int res = StringUtil.count(input, target);
      assertEquals(2, res);
   }

   public void testCount2()
   {
      String input = "test12tuller12jajajja12haha";
      int res = StringUtil.count(input, "12");
      assertEquals(3, res);
      res = StringUtil.count("12", "12");
      assertEquals(1, res);
      res = StringUtil.count("start12", "12");
      assertEquals(1, res);
      res = StringUtil.count("12end", "12");
      assertEquals(1, res);
      res = StringUtil.count("12end22", "2");
      assertEquals(3, res);
      // A needle longer than the input gives 0.
      res = StringUtil.count("1end", "22222");
      assertEquals(0, res);
      // "2222" holds "22" twice, not three times, so matches are counted without overlap.
      res = StringUtil.count("2222", "22");
      assertEquals(2, res);
   }

   public void testDiffStringArrays()
   {
      final String[] inLeft = new String[]{"one", "two"};
      final String[] inRight = new String[]{"two", "three"};
      final List outLeft = new ArrayList();
      final List outRight = new ArrayList();
      // The shared element comes back as a Set. Per the assertions, outLeft receives the element
      // found only in the right array and outRight the one found only in the left.
      final Set intersection = StringUtil.diffStringArrays(inLeft, inRight, outLeft, outRight);

      assertNotNull(intersection);
      assertNotNull(outLeft);
      assertNotNull(outRight);
      assertEquals(1, intersection.size());
      assertTrue(intersection.contains("two"));
      assertEquals(1, outLeft.size());
      assertTrue(outLeft.contains("three"));
      assertEquals(1, outRight.size());
      assertTrue(outRight.contains("one"));
   }

   public void testJoin()
   {
      // A null array joins to an empty string, a single element comes back without a separator,
      // and a null separator simply concatenates the elements.
      String js = StringUtil.join(null, ",");
      assertNotNull(js);
      assertEquals(js, "");

      String s[] = { "1" };
      js = StringUtil.join(s, ",");
      assertNotNull(js);
      assertEquals(js, "1");

      String s2[] = { "1", "2", "3" };
      js = StringUtil.join(s2, ",");
      assertNotNull(js);
      assertEquals(js, "1,2,3");

      String s3[] = { "1", "2", "3" };
      js = StringUtil.join(s3, null);
      assertNotNull(js);
      assertEquals(js, "123");
   }
}
