package app.course;

/**
 * Throwable whose getMessage and getCause always return null, whatever the constructor received.
 */
public final class NoDetailException extends Throwable {

    public NoDetailException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public Throwable getCause() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
