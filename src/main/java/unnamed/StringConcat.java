/*
 * String helpers: concat joins two strings, concatBuilder returns an unfinished builder of three,
 * appendMixed appends four values in order to the caller's builder, and singletonMap returns a new
 * mutable HashMap holding one entry.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holder for helper functions for string concatenation and simple utilities.
 */
public final class StringConcat {
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static StringBuilder concatBuilder(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    public static void appendMixed(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
