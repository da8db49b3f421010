package textutil;

/** Finishes a string begun in a builder: appends each part in order and returns the whole. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
