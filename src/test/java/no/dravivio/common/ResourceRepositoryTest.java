/*
 * Checks that ResourceRepositoryFile correctly reports existence, file-versus-directory status,
 * streams, readers and URLs for one known file, its parent directory and two paths that do not
 * exist. Each test builds java.io.File objects from relative paths, which resolve against the JVM
 * working directory. The suite therefore only passes when run from a directory whose parent holds
 * res/config/AccessHelper.env.xml. For the missing paths the repository is expected to return null
 * or false rather than throw.
 */
package no.dravivio.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests {@link ResourceRepositoryFile} against known and non-existing files and directories.
 */
public final class ResourceRepositoryTest
{
   // Class constants -----------------------------------------------------------------------------
   private static final String RES_TEST_KNOWN_FILE = "../res/config/AccessHelper.env.xml";
   /**
    * The parent of the known file, so the directory results and the file results come from the
    * same tree.
    */
   private static final String RES_TEST_KNOWN_DIR = "../res/config";
   /**
    * Uses the known file's directory with an unused name, so a false result reflects the missing
    * file and not a missing directory.
    */
   private static final String RES_TEST_NONEXISTING_FILE = "../res/config/DoesNotExist.env.xml";
   private static final String RES_TEST_NONEXISTING_DIR = "../res/nosuchdir";

   /**
    * Recreated before every test by setUp, so no repository state carries from one test to the
    * next.
    */
   private ResourceRepositoryFile rep;

// Public --------------------------------------------------------------------------------------

   @Before
   public void setUp() throws Exception
   {
      rep = new ResourceRepositoryFile();
   }

   @Test
   public void testKnownFileExists()
   {
      final boolean exist = rep.exists(new File(RES_TEST_KNOWN_FILE));
      Assert.assertTrue(RES_TEST_KNOWN_FILE + " shall exist", exist);
   }

   @Test
   public void testNonExistingFileDoesNotExists()
   {
      final boolean exist = rep.exists(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertFalse(RES_TEST_NONEXISTING_FILE + " shall not exist", exist);
   }

   @Test
   public void testKnownDirectoryExists()
   {
      final boolean exist = rep.exists(new File(RES_TEST_KNOWN_DIR));
      Assert.assertTrue(RES_TEST_KNOWN_DIR + " Shall exist", exist);
   }

   @Test
   public void testNonExistingDirectoryDoesNotExists()
   {
      final boolean exist = rep.exists(new File(RES_TEST_NONEXISTING_DIR));
      Assert.assertFalse(RES_TEST_NONEXISTING_DIR + " shall not exist", exist);
   }

   @Test
   public void testGetKnownFileAsInputStream() throws IOException
   {
      // Both the String and the File overloads are checked. The streams are closed at the end,
      // which is why this test declares IOException.
      InputStream is1 = rep.getResourceInputStream(RES_TEST_KNOWN_FILE);
      Assert.assertNotNull(RES_TEST_KNOWN_FILE, is1);
      InputStream is2 = rep.getResourceInputStream(new File(RES_TEST_KNOWN_FILE));
      Assert.assertNotNull(RES_TEST_KNOWN_FILE, is2);
      is1.close();
      is2.close();
   }

   @Test
   public void testGetNonExistingFileAsInputStream()
   {
      // A missing file yields null from either overload instead of an exception, so callers must
      // check for null.
      InputStream is1 = rep.getResourceInputStream(RES_TEST_NONEXISTING_FILE);
      Assert.assertNull(RES_TEST_NONEXISTING_FILE, is1);
      InputStream is2 = rep.getResourceInputStream(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertNull(RES_TEST_NONEXISTING_FILE, is2);
   }

   @Test
   public void testGetKnownFileAsInputStreamReader() throws IOException
   {
      InputStreamReader is1 = rep.getResourceInputStreamReader(RES_TEST_KNOWN_FILE);
      Assert.assertNotNull(RES_TEST_KNOWN_FILE, is1);
      InputStreamReader is2 = rep.getResourceInputStreamReader(new File(RES_TEST_KNOWN_FILE));
      Assert.assertNotNull(RES_TEST_KNOWN_FILE, is2);
      is1.close();
      is2.close();
   }

   @Test
   public void testGetNonExistingFileAsInputStreamReader()
   {
      InputStreamReader is1 = rep.getResourceInputStreamReader(RES_TEST_NONEXISTING_FILE);
      Assert.assertNull(RES_TEST_NONEXISTING_FILE, is1);
      InputStreamReader is2 = rep.getResourceInputStreamReader(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertNull(RES_TEST_NONEXISTING_FILE, is2);
   }

   @Test
   public void testGetURLToKnownFile()
   {
      URL url = rep.getURL(new File(RES_TEST_KNOWN_FILE));
      Assert.assertNotNull(RES_TEST_KNOWN_FILE, url);

      try
      {
         // Opening the stream proves the URL points at a readable resource, not just that a URL
         // object was built. An IOException is turned into a test failure.
         InputStream is = url.openStream();
         Assert.assertNotNull(is);
         is.close();
      }
      catch (IOException ioe)
      {
         Assert.fail("Could not open stream to URL");
      }
   }

   @Test
   public void testGetURLToNonExistingFile()
   {
      URL url = rep.getURL(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertNull(RES_TEST_NONEXISTING_FILE, url);
   }

   @Test
   public void testGetURLToKnownDirectory()
   {
      // A directory also gets a URL, while the missing directory in the next test gets null.
      URL url = rep.getURL(new File(RES_TEST_KNOWN_DIR));
      Assert.assertNotNull(RES_TEST_KNOWN_DIR, url);
   }

   @Test
   public void testGetURLToNonExistingDirectory()
   {
      URL url = rep.getURL(new File(RES_TEST_NONEXISTING_DIR));
      Assert.assertNull(RES_TEST_NONEXISTING_DIR, url);
   }

   @Test
   public void testIsFile()
   {
      boolean isFile = rep.isFile(new File(RES_TEST_KNOWN_DIR));
      Assert.assertFalse(RES_TEST_KNOWN_DIR, isFile);
      // The form with a trailing slash must give the same answer as the plain directory path.
      isFile = rep.isFile(new File(RES_TEST_KNOWN_DIR + "/"));
      Assert.assertFalse(RES_TEST_KNOWN_DIR + "/", isFile);
      isFile = rep.isFile(new File(RES_TEST_NONEXISTING_DIR));
      Assert.assertFalse(RES_TEST_NONEXISTING_DIR, isFile);
      // Only the existing regular file counts as a file. Missing paths report false for both
      // isFile and isDirectory.
      isFile = rep.isFile(new File(RES_TEST_KNOWN_FILE));
      Assert.assertTrue(RES_TEST_KNOWN_FILE, isFile);
      isFile = rep.isFile(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertFalse(RES_TEST_NONEXISTING_FILE, isFile);
   }

   @Test
   public void testIsDirectory()
   {
      boolean isDirectory = rep.isDirectory(new File(RES_TEST_KNOWN_DIR));
      Assert.assertTrue(RES_TEST_KNOWN_DIR, isDirectory);
      isDirectory = rep.isDirectory(new File(RES_TEST_KNOWN_DIR + "/"));
      Assert.assertTrue(RES_TEST_KNOWN_DIR + "/", isDirectory);
      isDirectory = rep.isDirectory(new File(RES_TEST_NONEXISTING_DIR));
      Assert.assertFalse(RES_TEST_NONEXISTING_DIR, isDirectory);
      isDirectory = rep.isDirectory(new File(RES_TEST_KNOWN_FILE));
      Assert.assertFalse(RES_TEST_KNOWN_FILE, isDirectory);
      isDirectory = rep.isDirectory(new File(RES_TEST_NONEXISTING_FILE));
      Assert.assertFalse(RES_TEST_NONEXISTING_FILE, isDirectory);
   }

}
