/*
 * Checks a generic LIFO stack through push, pop, peek, search and isEmpty, each test starting from
 * a fresh stack that already holds one string. JUnit runs setUp before every test, so no test sees
 * another test's pushes.
 */
package no.dravivio.common.util;

import java.util.EmptyStackException;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ArrayStackTest {
    private ArrayStack<String> arrayStack;

    @Before
    public void setUp() throws Exception {
        arrayStack = ArrayStack.newInstance();
        // Every test relies on this single seeded element; popping it once leaves the stack empty.
        arrayStack.push("Hello ArrayStack");
    }

    @After
    public void tearDown() throws Exception {
        arrayStack = null;
    }

    @Test
    public void testPush() {
        String expected = "Push string";
        arrayStack.push(expected);

        String actual = arrayStack.pop();
        Assert.assertEquals("Push test", expected, actual);
    }

    @Test
    public void testPop() {
        String expected = "Hello ArrayStack";
        String actual = arrayStack.pop();
        Assert.assertEquals(expected, actual);

        // After the seeded element is popped the stack is empty, so a second pop must throw
        // EmptyStackException.
        try {
            arrayStack.pop();
            Assert.fail("Should throw EmptyStackException");
        } catch (EmptyStackException e) {
            // OK
        }
    }


    @Test
    public void testPeek() {
        String expected = "Hello ArrayStack";
        String actual = arrayStack.peek();
        Assert.assertEquals("First peek ", expected, actual);

        String secondString = "Second string";
        arrayStack.push(secondString);
        actual = arrayStack.peek();
        Assert.assertEquals("Second peek ", secondString, actual);

        arrayStack.pop();
        actual = arrayStack.peek();
        Assert.assertEquals("Third peek ", expected, actual);
    }

    @Test
    public void testSearch() {
        // Positions are counted from the top starting at 1: topString is 1, g_string is 2 and
        // wantedElement is 3, with the seeded string below them.
        int expected = 3;

        String wantedElement = "wantedElement";
        arrayStack.push(wantedElement);
        arrayStack.push("g_string");
        arrayStack.push("topString");

        int actual = arrayStack.search(wantedElement);
        Assert.assertEquals(expected, actual);

    }

    @Test
    public void testEmpty() {
        arrayStack.pop();
        Assert.assertTrue(arrayStack.isEmpty());
    }


}
