package no.dravivio.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The first character in upper case, all the others in lower case.
     */
    public static String capitalize(final String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase();
    }

    /**
     * The first character in lower case, the others as they are.
     */
    public static String decapitalize(final String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * The index of the n-th occurrence of c, counting from 1, or -1 when there are fewer.
     */
    public static int indexOf(final String s, final char c, final int n) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = s.indexOf(c, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    /**
     * The part before the n-th separator, or the whole string when there are fewer.
     */
    public static String substring(final String s, final char separator, final int n) {
        final int index = indexOf(s, separator, n);
        return index < 0 ? s : s.substring(0, index);
    }

    /**
     * The part after the n-th separator, or "" when there are fewer.
     */
    public static String substringFrom(final String s, final char separator, final int n) {
        final int index = indexOf(s, separator, n);
        return index < 0 ? "" : s.substring(index + 1);
    }

    public static int count(final String s, final char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number of non-overlapping occurrences of part in s.
     */
    public static int count(final String s, final String part) {
        int count = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }

    /**
     * Returns the strings found in both arrays; outLeft gets those only in inRight, outRight
     * those only in inLeft.
     */
    public static Set<String> diffStringArrays(final String[] inLeft, final String[] inRight,
        final List<String> outLeft, final List<String> outRight) {
        final Set<String> left = new HashSet<String>(Arrays.asList(inLeft));
        final Set<String> right = new HashSet<String>(Arrays.asList(inRight));
        final Set<String> both = new HashSet<String>(left);
        both.retainAll(right);
        right.removeAll(both);
        left.removeAll(both);
        outLeft.addAll(right);
        outRight.addAll(left);
        return both;
    }

    /**
     * The items with the separator between them; "" for null items, nothing between for a null
     * separator.
     */
    public static String join(final String[] items, final String separator) {
        if (items == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
