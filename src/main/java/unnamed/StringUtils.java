/*
 * String-building helpers; concatWithInt builds messages such as "Unknown RatingType: 7" for a
 * type of 7 in ContentTypeMapper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Utility class for string operations and formatting.
 */
public final class StringUtils {

    public static String concatWithInt(String prefix, int value) {
          return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * The caller's builder is changed in place rather than returned; what comes back is the
     * context's resources.
     */
    public static Resources appendAndGetResources(StringBuilder sb, long value, String units, Context ctx) {
        sb.append(value);
        sb.append(units);
        return ctx.getResources();
    }

    public static void appendAll(StringBuilder sb, String a, String b, Integer c, String d) {
        sb.append(a);
        sb.append(b);
        // A null Integer appends the text "null".
        sb.append(c);
        sb.append(d);
    }
}
