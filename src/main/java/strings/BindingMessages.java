package strings;

/**
 * Messages of the data-binding mapper's errors.
 */
public final class BindingMessages {
    private BindingMessages() {
    }

    /** The message followed by the received value, e.g. a layout's invalid tag; a null value reads "null". */
    public static String concat(String message, Object value) {
        return message + value;
    }
}
