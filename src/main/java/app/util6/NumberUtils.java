package app.util6;

import android.text.TextUtils;

/**
 * NumberUtils - Safe number parsing utilities
 *
 * Provides safe parsing with default fallback values.
 *
 * <p>Usage example:
 * <pre>
 * return NumberUtils.parseIntOr(0, value);
 * </pre>
 *
 */
public final class NumberUtils {

    /** Whether the two counts are the same. */
    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    /**
     * Safe integer parsing with fallback
     * @param defaultValue Value to return if parsing fails
     * @param string String to parse
     * @return Parsed value or default
     */
    public static int parseIntOr(int defaultValue, String string) {
        int result = defaultValue;

        // Null or empty input returns defaultValue without attempting a parse.
        if (!TextUtils.isEmpty(string)) {
            try {
                // Any parse failure keeps the default: "12a", " 5" (no trimming) and out-of-range
                // "2147483648".
                result = Integer.parseInt(string);
            } catch (Exception e) {
                // Parsing failed, use default
            }
        }

        return result;
    }

    /**
     * Builds a string of key:value pairs joined by a separator (default ",").
     */
      public static final class PairBuilder {
        public final StringBuilder builder = new StringBuilder();
        public final String separator;
        public PairBuilder() {
            this(",");
        }
        public PairBuilder(String separator) {
            this.separator = separator;
        }
        /** Append key:value if key is non-empty. */
        public final void append2(Object value, String key) {
            // Entries with a null or empty key are skipped. The separator goes only between
            // written entries: append2(1,"a"), append2(2,""), append2(3,"b") gives "a:1,b:3".
            if (!TextUtils.isEmpty(key)) {
                if (builder.length() > 0) builder.append(separator);
                builder.append(key).append(":").append(value);
            }
        }
        @Override
        public final String toString() { return builder.toString(); }
    }
}
