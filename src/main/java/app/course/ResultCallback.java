package app.course;

/**
 * A callback interface to handle the outcome of an asynchronous operation.
 * <p>
 * This interface provides two methods:
 * <ul>
 *     <li>{@link #onSuccess()} – called when the operation completes successfully.</li>
 *     <li>{@link #onError(String)} – called when the operation fails, providing an error message.</li>
 * </ul>
 */

public interface ResultCallback {
    /**
     * Called when the operation is completed successfully.
     */
    void onSuccess();

    /**
     * Called when the operation fails.
     *
     * @param errorMessage a human-readable error message describing the failure
     */
    void onError(String errorMessage);
}
