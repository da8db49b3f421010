/*
 * Checked exception type that carries a message and, optionally, an underlying cause.
 */
package app.error2;

public final class AppException extends Throwable
{
    public AppException(final String message) {
        super(message);
    }
    
    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
