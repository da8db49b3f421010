/*
 * Holder for StringPair, an immutable pair of two strings. The outer class's constructor throws a
 * NullPointerException, so it can't be instantiated.
 */
package app.webview2;

public final class PairUtils {
    public PairUtils() {
        throw null;
    }

    public static final class StringPair {
        public final String first;
        public final String second;

        public StringPair(String f, String s) {
            this.first = f;
            this.second = s;
        }
    }
}
