/*
 * Throwable whose message is always null; it is not an Exception, so catch (Exception) does not
 * catch it.
 */
package unnamed;

public final class NullMessageException extends Throwable {
    @Override
    public final String getMessage() {
        return null;
    }
}
