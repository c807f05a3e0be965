/*
 * Checks the behaviour of Env, a keyed store whose typed getters convert whatever value was stored
 * under a key. The tests cover reading command-line arguments, defaults for absent keys, and
 * conversions between strings, numbers and booleans. They also cover building Dimension, Point,
 * Rectangle, Font and Color from either an AWT object or a nested Env of named parts, dotted keys
 * that reach into nested Envs, removal, and loading XML files with numeric return codes. Each test
 * builds its own Env, so the tests share no state.
 */
package no.dravivio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import org.junit.Test;

public class EnvTest {

    @Test
    public void constructorDefault() {
        final Env env = new Env();

        assertNotNull(env);
        assertEquals(Integer.valueOf(0), Integer.valueOf(env.size()));
    }

    @Test
    public void constructorWithStringArray() {
        // Trace: "Hello" and "There" don't start with a dash and go into the list under "args".
        // "-a" takes the next token "20" as its value. "-b" is last, has no value and reads back
        // as true. That leaves three keys, a, b and args, so the size is 3.
        final Env env = new Env(new String[] {"Hello", "-a", "20", "There", "-b"});

        assertNotNull(env);
        assertEquals(Integer.valueOf(3), Integer.valueOf(env.size()));
        // The value "20" arrives as text but reads back through getInt as the number 20.
        assertEquals(Integer.valueOf(20), Integer.valueOf(env.getInt("a")));
        assertTrue(env.getBoolean("b"));

        final List<Object> list = env.getList("args");
        assertNotNull(list);
        assertEquals(Integer.valueOf(2), Integer.valueOf(list.size()));
        // Positional arguments keep their command-line order.
        assertEquals("Hello", list.get(0));
        assertEquals("There", list.get(1));
    }

    @Test
    public void getDefaultValues() {
        final Env env = new Env();

        // Every lookup here misses, so each getter returns either its built-in fallback (false, 0,
        // 0L, 0.0, null) or the default passed in.
        assertFalse(env.getBoolean("Dummy"));
        assertTrue(env.getBoolean("Dummy", true));
        assertEquals(Integer.valueOf(0), Integer.valueOf(env.getInt("Dummy")));
        assertEquals(Integer.valueOf(5), Integer.valueOf(env.getInt("Dummy", 5)));
        assertEquals(Long.valueOf(0L), Long.valueOf(env.getLong("Dummy")));
        assertEquals(Long.valueOf(5L), Long.valueOf(env.getLong("Dummy", 5L)));
        assertEquals(Double.valueOf(0.0), Double.valueOf(env.getDouble("Dummy")));
        assertEquals(Double.valueOf(5.0), Double.valueOf(env.getDouble("Dummy", 5.0)));
        assertEquals(null, env.getString("Dummy"));
        assertEquals("Default", env.getString("Dummy", "Default"));
        // The AWT getters are only called here with an explicit default, and that default comes
        // back because the key is absent.
        assertEquals(Color.CYAN, env.getColor("Dummy", Color.CYAN));
        assertEquals(new Font("Arial", 0, 12), env.getFont("Dummy", new Font("Arial", 0, 12)));
        assertEquals(new Dimension(10, 10), env.getDimension("Dummy", new Dimension(10, 10)));
        assertEquals(new Point(10, 10), env.getPoint("Dummy", new Point(10, 10)));
        assertEquals(new Rectangle(10, 10), env.getRectangle("Dummy", new Rectangle(10, 10)));
    }

    @Test
    public void getBoolean() {
        final Env env = new Env();

        // Four value types are stored, and getBoolean must read each one.
        env.set("AsBooleanTrue", Boolean.TRUE);
        env.set("AsBooleanFalse", Boolean.FALSE);
        // Mixed case shows that text matching ignores case: "tRuE" reads as true and "FaLsE" as
        // false.
        env.set("AsStringTrue", "tRuE");
        env.set("AsStringFalse", "FaLsE");
        // Numbers convert too: 1 and 1.0 give true, 0 and 0.0 give false.
        env.set("AsInteger1", 1);
        env.set("AsInteger0", 0);
        env.set("AsDouble1", 1.0);
        env.set("AsDouble0", 0.0);

        assertTrue(env.getBoolean("AsBooleanTrue"));
        assertFalse(env.getBoolean("AsBooleanFalse"));
        assertTrue(env.getBoolean("AsStringTrue"));
        assertFalse(env.getBoolean("AsStringFalse"));
        assertTrue(env.getBoolean("AsInteger1"));
        assertFalse(env.getBoolean("AsInteger0"));
        assertTrue(env.getBoolean("AsDouble1"));
        assertFalse(env.getBoolean("AsDouble0"));

        assertFalse(env.getBoolean("Dummy"));
        assertTrue(env.getBoolean("Dummy", true));
        // A stored value wins over the supplied default.
        assertTrue(env.getBoolean("AsBooleanTrue", false));
    }

    @Test
    public void getInt() {
        final Env env = new Env();

        // The same four value types are stored in the getInt, getLong, getDouble and getString
        // tests, so each conversion path is checked for every getter.
        env.set("AsString", "50");
        env.set("AsInteger", 51);
        env.set("AsDouble", 52.0);
        env.set("AsLong", 53L);

        assertEquals(Integer.valueOf(0), Integer.valueOf(env.getInt("Dummy")));
        assertEquals(Integer.valueOf(5), Integer.valueOf(env.getInt("Dummy", 5)));
        // "50" is parsed from text, 52.0 reads as 52 and the long 53L as 53, so getInt accepts any
        // of the four stored types.
        assertEquals(Integer.valueOf(50), Integer.valueOf(env.getInt("AsString")));
        assertEquals(Integer.valueOf(51), Integer.valueOf(env.getInt("AsInteger")));
        assertEquals(Integer.valueOf(52), Integer.valueOf(env.getInt("AsDouble")));
        assertEquals(Integer.valueOf(53), Integer.valueOf(env.getInt("AsLong")));
    }

    @Test
    public void getLong() {
        final Env env = new Env();

        env.set("AsString", "50");
        env.set("AsInteger", 51);
        env.set("AsDouble", 52.0);
        env.set("AsLong", 53L);

        assertEquals(Long.valueOf(0L), Long.valueOf(env.getLong("Dummy")));
        assertEquals(Long.valueOf(5L), Long.valueOf(env.getLong("Dummy", 5L)));
        // Each stored type widens or parses into a long, e.g. the double 52.0 gives 52L.
        assertEquals(Long.valueOf(50L), Long.valueOf(env.getLong("AsString")));
        assertEquals(Long.valueOf(51L), Long.valueOf(env.getLong("AsInteger")));
        assertEquals(Long.valueOf(52L), Long.valueOf(env.getLong("AsDouble")));
        assertEquals(Long.valueOf(53L), Long.valueOf(env.getLong("AsLong")));
    }

    @Test
    public void getDouble() {
        final Env env = new Env();

        env.set("AsString", "50");
        env.set("AsInteger", 51);
        env.set("AsDouble", 52.0);
        env.set("AsLong", 53L);

        assertEquals(Double.valueOf(0.0), Double.valueOf(env.getDouble("Dummy")));
        assertEquals(Double.valueOf(5.0), Double.valueOf(env.getDouble("Dummy", 5.0)));
        // Whole numbers come back as doubles, e.g. the integer 51 reads as 51.0.
        assertEquals(Double.valueOf(50.0), Double.valueOf(env.getDouble("AsString")));
        assertEquals(Double.valueOf(51.0), Double.valueOf(env.getDouble("AsInteger")));
        assertEquals(Double.valueOf(52.0), Double.valueOf(env.getDouble("AsDouble")));
        assertEquals(Double.valueOf(53.0), Double.valueOf(env.getDouble("AsLong")));
    }

    @Test
    public void getString() {
        final Env env = new Env();

        env.set("AsString", "50");
        env.set("AsInteger", 51);
        env.set("AsDouble", 52.0);
        env.set("AsLong", 53L);

        assertEquals(null, env.getString("Dummy"));
        assertEquals("5", env.getString("Dummy", "5"));
        assertEquals("50", env.getString("AsString"));
        assertEquals("51", env.getString("AsInteger"));
        // A double keeps its decimal part in text form, so 52.0 gives "52.0", while the integer 51
        // and the long 53L give "51" and "53".
        assertEquals("52.0", env.getString("AsDouble"));
        assertEquals("53", env.getString("AsLong"));
    }

    @Test
    public void getDimension() {
        final Env env = new Env();

        env.set("AsDimension", new Dimension(5, 5));
        // A nested Env with "width" and "height" entries, stored as strings, is accepted as a
        // description of a dimension.
        final Env pEnv = new Env();
        pEnv.set("width", "6");
        pEnv.set("height", "6");
        env.set("AsEnv", pEnv);

        assertEquals(new Dimension(5, 5), env.getDimension("AsDimension", new Dimension(1, 1)));
        // The nested values "6" and "6" are parsed into Dimension(6, 6), and the default (1, 1) is
        // ignored because the key exists.
        assertEquals(new Dimension(6, 6), env.getDimension("AsEnv", new Dimension(1, 1)));
    }

    @Test
    public void getRectangle() {
        final Env env = new Env();

        // Both setRectangle and the generic set store a rectangle that getRectangle reads back
        // whole.
        env.setRectangle("AsRectangle1", new Rectangle(5, 4, 3, 2));
        env.set("AsRectangle2", new Rectangle(9, 8, 7, 6));
        final Env pEnv = new Env();
        // The nested form needs the keys "x", "y", "width" and "height"; here they give
        // Rectangle(1, 2, 3, 4).
        pEnv.set("x", "1");
        pEnv.set("y", "2");
        pEnv.set("width", "3");
        pEnv.set("height", "4");
        env.set("AsEnv", pEnv);

        assertEquals(new Rectangle(5, 4, 3, 2), env.getRectangle("AsRectangle1", new Rectangle(1, 1)));
        assertEquals(new Rectangle(9, 8, 7, 6), env.getRectangle("AsRectangle2", new Rectangle(1, 1)));
        assertEquals(new Rectangle(1, 2, 3, 4), env.getRectangle("AsEnv", new Rectangle(1, 1)));
    }

    @Test
    public void getPoint() {
        final Env env = new Env();

        env.set("AsPoint", new Point(5, 5));
        final Env pEnv = new Env();
        // A point needs only "x" and "y" in the nested Env.
        pEnv.set("x", "6");
        pEnv.set("y", "6");
        env.set("AsEnv", pEnv);

        assertEquals(new Point(5, 5), env.getPoint("AsPoint", new Point(1, 1)));
        assertEquals(new Point(6, 6), env.getPoint("AsEnv", new Point(1, 1)));
    }

    @Test
    public void getFont() {
        final Env env = new Env();

        env.set("AsFont", new Font("Arial", 0, 12));
        final Env pEnv = new Env();
        // The font parts are "name", "style" and "size"; style "0" and size "12" match the
        // Font("Arial", 0, 12) built directly above.
        pEnv.set("name", "Arial");
        pEnv.set("style", "0");
        pEnv.set("size", "12");
        env.set("AsEnv", pEnv);

        // There is no entry under "NoFont", so the Helvetica default comes back.
        assertEquals(new Font("Helvetica", 1, 14), env.getFont("NoFont", new Font("Helvetica", 1, 14)));
        assertEquals(new Font("Arial", 0, 12), env.getFont("AsEnv", new Font("Helvetica", 1, 14)));
        assertEquals(new Font("Arial", 0, 12), env.getFont("AsFont", new Font("Helvetica", 1, 14)));
    }

    @Test
    public void getColor() {
        final Env env = new Env();

        env.set("AsColor", Color.BLUE);
        final Env pEnv = new Env();
        // The colour parts are "r", "g" and "b"; the values 255, 0 and 0 equal Color.RED.
        pEnv.set("r", "255");
        pEnv.set("g", "0");
        pEnv.set("b", "0");
        env.set("AsEnv", pEnv);

        assertEquals(Color.DARK_GRAY, env.getColor("NoColor", Color.DARK_GRAY));
        assertEquals(Color.RED, env.getColor("AsEnv", Color.DARK_GRAY));
        assertEquals(Color.BLUE, env.getColor("AsColor", Color.DARK_GRAY));
    }

    @Test
    public void getEnv() {
        final Env env = new Env();

        final Env env1 = new Env();

        env1.set("x", "6");
        env1.set("y", "6");

        env.set("Env1", env1);

        assertEquals(env1, env.getEnv("Env1"));
        // A null default has no effect while the key exists.
        assertEquals(env1, env.getEnv("Env1", null));
        // "Env2" is absent, so the supplied env1 comes back as the default.
        assertEquals(env1, env.getEnv("Env2", env1));
    }

    @Test
    public void remove() {
        Env env = new Env();

        env.set("SomeString", "Exists");
        // Dots in a key address entries inside a nested Env named "SubEnv", so these three share
        // one parent.
        env.set("SubEnv.SomeString1", "String1");
        env.set("SubEnv.SomeString2", "String2");
        env.set("SubEnv.SomeString3", "String3");

        assertEquals("Exists", env.getString("SomeString", "DoNotExists"));
        env.remove("SomeString");
        assertEquals("DoNotExists", env.getString("SomeString", "DoNotExists"));

        assertEquals("String1", env.getString("SubEnv.SomeString1", "DoNotExists"));
        assertEquals("String2", env.getString("SubEnv.SomeString2", "DoNotExists"));
        assertEquals("String3", env.getString("SubEnv.SomeString3", "DoNotExists"));
        // Removing one dotted key leaves its siblings in place.
        env.remove("SubEnv.SomeString2");
        assertEquals("String1", env.getString("SubEnv.SomeString1", "DoNotExists"));
        assertEquals("DoNotExists", env.getString("SubEnv.SomeString2", "DoNotExists"));
        assertEquals("String3", env.getString("SubEnv.SomeString3", "DoNotExists"));
        // Removing the same key a second time changes nothing and doesn't fail.
        env.remove("SubEnv.SomeString2");
        assertEquals("String1", env.getString("SubEnv.SomeString1", "DoNotExists"));
        assertEquals("DoNotExists", env.getString("SubEnv.SomeString2", "DoNotExists"));
        assertEquals("String3", env.getString("SubEnv.SomeString3", "DoNotExists"));
        // Removing the parent key drops every entry below it.
        env.remove("SubEnv");
        assertEquals("DoNotExists", env.getString("SubEnv.SomeString1", "DoNotExists"));
        assertEquals("DoNotExists", env.getString("SubEnv.SomeString2", "DoNotExists"));
        assertEquals("DoNotExists", env.getString("SubEnv.SomeString3", "DoNotExists"));

    }

    @Test
    public void loadUsingString() {
        Env env = new Env();

        // load returns 0 on success, and keys from the file are read back as dotted paths such as
        // "envtest01.SW.Device.partnumber".
        int rc = env.load("src/test/resources/EnvTest01.xml");
        assertEquals(Integer.valueOf(0), Integer.valueOf(rc));

        assertEquals("success", env.getString("envtest01.firstvalue"));
        assertEquals("no_success", env.getString("envtest01.secondvalue"));
        assertEquals("55099-01", env.getString("envtest01.SW.Device.partnumber"));
    }

    @Test
    public void loadMissingFile() {
        Env env = new Env();

        // A file that doesn't exist gives return code 1, not an exception.
        int rc = env.load("src/test/resources/EnvTestDoNotExist.xml");
        assertEquals(Integer.valueOf(1), Integer.valueOf(rc));
    }

    @Test
    public void loadWithError() {
        Env env = new Env();

        // EnvTest02.xml is expected to fail with code 2, which keeps it apart from the
        // missing-file code 1.
        int rc = env.load("src/test/resources/EnvTest02.xml");
        assertEquals(Integer.valueOf(2), Integer.valueOf(rc));
    }

}
