package no.dravivio.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A settings store. Keys may be dotted ("a.b.c"): each segment but the last names a nested Env,
 * made on demand by set. Getters convert the stored object to the type asked for.
 */
public class Env {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Env() {
    }

    /**
     * "-key value" sets key to value, a "-key" without a value sets it to true, and the other
     * arguments are listed in order under "args".
     */
    public Env(final String[] args) {
        final List<Object> rest = new ArrayList<Object>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-")) {
                final boolean hasValue = i + 1 < args.length && !args[i + 1].startsWith("-");
                set(args[i].substring(1), hasValue ? args[++i] : Boolean.TRUE);
            } else {
                rest.add(args[i]);
            }
        }
        set("args", rest);
    }

    /**
     * The number of top-level keys.
     */
    public int size() {
        return values.size();
    }

    public void set(final String key, final Object value) {
        final int dot = key.indexOf('.');
        if (dot < 0) {
            values.put(key, value);
            return;
        }
        final String head = key.substring(0, dot);
        Env child = getEnv(head);
        if (child == null) {
            child = new Env();
            values.put(head, child);
        }
        child.set(key.substring(dot + 1), value);
    }

    public void remove(final String key) {
        final int dot = key.indexOf('.');
        if (dot < 0) {
            values.remove(key);
            return;
        }
        final Env child = getEnv(key.substring(0, dot));
        if (child != null) {
            child.remove(key.substring(dot + 1));
        }
    }

    private Object get(final String key) {
        final int dot = key.indexOf('.');
        if (dot < 0) {
            return values.get(key);
        }
        final Env child = getEnv(key.substring(0, dot));
        return child == null ? null : child.get(key.substring(dot + 1));
    }

    private Number getNumber(final String key) {
        final Object value = get(key);
        if (value == null || value instanceof Number) {
            return (Number) value;
        }
        final String s = value.toString().trim();
        try {
            return Long.valueOf(s);
        } catch (final NumberFormatException e) {
            return Double.valueOf(s);
        }
    }

    public String getString(final String key) {
        return getString(key, null);
    }

    public String getString(final String key, final String defaultValue) {
        final Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    /**
     * A Boolean, "true" or "false" in any case, or a number (0 is false).
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {
        final Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString().trim());
    }

    public int getInt(final String key) {
        return getInt(key, 0);
    }

    public int getInt(final String key, final int defaultValue) {
        final Number value = getNumber(key);
        return value == null ? defaultValue : value.intValue();
    }

    public long getLong(final String key) {
        return getLong(key, 0L);
    }

    public long getLong(final String key, final long defaultValue) {
        final Number value = getNumber(key);
        return value == null ? defaultValue : value.longValue();
    }

    public double getDouble(final String key) {
        return getDouble(key, 0.0);
    }

    public double getDouble(final String key, final double defaultValue) {
        final Number value = getNumber(key);
        return value == null ? defaultValue : value.doubleValue();
    }

    public Env getEnv(final String key) {
        return getEnv(key, null);
    }

    public Env getEnv(final String key, final Env defaultValue) {
        final Object value = get(key);
        return value instanceof Env ? (Env) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public List<Object> getList(final String key) {
        final Object value = get(key);
        return value instanceof List ? (List<Object>) value : null;
    }

    /**
     * A stored Color, or one from a nested Env with "r", "g" and "b".
     */
    public Color getColor(final String key, final Color defaultValue) {
        return get(key, Color.class, defaultValue, e -> new Color(e.getInt("r"), e.getInt("g"), e.getInt("b")));
    }

    /**
     * A stored Font, or one from a nested Env with "name", "style" and "size".
     */
    public Font getFont(final String key, final Font defaultValue) {
        return get(key, Font.class, defaultValue, e -> new Font(e.getString("name"), e.getInt("style"), e.getInt("size")));
    }

    /**
     * A stored Dimension, or one from a nested Env with "width" and "height".
     */
    public Dimension getDimension(final String key, final Dimension defaultValue) {
        return get(key, Dimension.class, defaultValue, e -> new Dimension(e.getInt("width"), e.getInt("height")));
    }

    /**
     * A stored Point, or one from a nested Env with "x" and "y".
     */
    public Point getPoint(final String key, final Point defaultValue) {
        return get(key, Point.class, defaultValue, e -> new Point(e.getInt("x"), e.getInt("y")));
    }

    /**
     * A stored Rectangle, or one from a nested Env with "x", "y", "width" and "height".
     */
    public Rectangle getRectangle(final String key, final Rectangle defaultValue) {
        return get(key, Rectangle.class, defaultValue,
            e -> new Rectangle(e.getInt("x"), e.getInt("y"), e.getInt("width"), e.getInt("height")));
    }

    /**
     * A stored object of the type, one made from a nested Env, or else the default.
     */
    private <T> T get(final String key, final Class<T> type, final T defaultValue, final Function<Env, T> fromEnv) {
        final Object value = get(key);
        if (value instanceof Env) {
            return fromEnv.apply((Env) value);
        }
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * Stores the rectangle as a nested Env with "x", "y", "width" and "height".
     */
    public void setRectangle(final String key, final Rectangle rectangle) {
        final Env e = new Env();
        e.set("x", rectangle.x);
        e.set("y", rectangle.y);
        e.set("width", rectangle.width);
        e.set("height", rectangle.height);
        set(key, e);
    }

    /**
     * Loads an Env XML file: each element is a key, the root element the first segment; an
     * element with child elements is a nested Env, a leaf's text its value.
     *
     * @return 0 when loaded, 1 when there is no such file, 2 when it does not parse
     */
    public int load(final String path) {
        final InputStream in = new ResourceRepositoryFile().getResourceInputStream(path);
        if (in == null) {
            return 1;
        }
        try (InputStream stream = in) {
            final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
                .getDocumentElement();
            set(root.getTagName(), fromElement(root));
            return 0;
        } catch (final Exception e) {
            return 2;
        }
    }

    private static Object fromElement(final Element element) {
        Env env = null;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                if (env == null) {
                    env = new Env();
                }
                env.values.put(((Element) n).getTagName(), fromElement((Element) n));
            }
        }
        return env != null ? env : element.getTextContent().trim();
    }
}
