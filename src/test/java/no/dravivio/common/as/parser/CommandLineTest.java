/*
 * Specifies the accepted command-line syntax through CommandLineParser.parse, which takes either
 * one string or an already split String[] and returns Properties. Each form is tested both ways:
 * key=value, -key value, double-quoted values with the quotes removed and inner spaces kept, mixed
 * forms, and keys with no value. An unclosed quote raises ParseException.
 */
package no.dravivio.common.as.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import no.dravivio.common.javacc.ParseException;

import org.junit.Test;

public class CommandLineTest {
    @Test
    public void testSimple() throws ParseException {
        Properties p = CommandLineParser.parse("a=1 b=2");
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testSimpleAsArgs() throws ParseException {
        Properties p = CommandLineParser.parse(new String[] {"a=1","b=2"});
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testQuotes() throws ParseException {
        // The surrounding quotes are not part of the stored value.
        Properties p = CommandLineParser.parse("a=\"1\" b=\"2\"");
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testQuotesAsArgs() throws ParseException {
        // In the array form each element is still scanned for quotes, so the element "\"1\""
        // yields 1.
        Properties p = CommandLineParser.parse(new String[] {"a=\"1\"","b=\"2\""});
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testMinus() throws ParseException {
        Properties p = CommandLineParser.parse("-a 1 -b 2");
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testMinusAsArgs() throws ParseException {
        Properties p = CommandLineParser.parse(new String[] {"-a","1","-b","2"});
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testMinusQuotes() throws ParseException {
        Properties p = CommandLineParser.parse("-a \"1\" -b \"2\"");
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testMinusQuotesAsArgs() throws ParseException {
        Properties p = CommandLineParser.parse(new String[] {"-a","\"1\"","-b","\"2\""});
        assertEquals("1", p.get("a"));
        assertEquals("2", p.get("b"));
    }

    @Test
    public void testSpaces() throws ParseException {
        // Spaces inside quotes are kept as they are, including leading and trailing ones and a
        // value of a single space, while spaces outside quotes separate tokens.
        Properties p = CommandLineParser.parse("-a \" s p a c e \" -b \" \"");
        assertEquals(" s p a c e ", p.get("a"));
        assertEquals(" ", p.get("b"));
    }

    @Test
    public void testSpacesAsArgs() throws ParseException {
        Properties p = CommandLineParser.parse(new String[] {"-a","\" s p a c e \"","-b","\" \""});
        assertEquals(" s p a c e ", p.get("a"));
        assertEquals(" ", p.get("b"));
    }

    @Test
    public void testArgs() throws ParseException {
        // One array mixes both forms. The trailing comma is legal Java array syntax and adds no
        // element.
        String[] args = {
            "a=testa",
            "-b",
            "testb",
        };
        Properties p = CommandLineParser.parse(args);
        assertEquals("testa", p.get("a"));
        assertEquals("testb", p.get("b"));
    }

    @Test
    public void testBooleanMinus() throws ParseException {
        // "-a" followed directly by "-b" takes no value, so a key with no value is stored with the
        // empty string. Keys never given stay absent, and getProperty returns null for them.
        Properties p = CommandLineParser.parse("-a -b");
        assertTrue(p.containsKey("a"));
        assertEquals("", p.getProperty("a"));
        assertTrue(p.containsKey("b"));
        assertEquals("", p.getProperty("b"));
        assertTrue(!p.containsKey("c"));
        assertNull(p.getProperty("c"));
    }


    @Test
    public void testBoolean() throws ParseException {
        // Bare words without "=" are also stored as keys with an empty value.
        Properties p = CommandLineParser.parse("a b");
        assertTrue(p.containsKey("a"));
        assertEquals("", p.getProperty("a"));
        assertTrue(p.containsKey("b"));
        assertEquals("", p.getProperty("b"));
        assertTrue(!p.containsKey("c"));
        assertNull(p.getProperty("c"));
    }

    @Test(expected = ParseException.class)
    public void testUnclosedQuote() throws ParseException {
        // The quote opened before "open" is never closed, so parsing must fail with ParseException
        // rather than return a partial result.
        CommandLineParser.parse("-a \"open");
    }
}
