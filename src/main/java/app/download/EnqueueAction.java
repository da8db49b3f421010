/*
 * Four enqueue actions, each paired with a fixed int code, 0 through 3 in declaration order.
 */
package app.download;

public enum EnqueueAction {
    REPLACE_EXISTING(0),
    INCREMENT_FILE_NAME(1),
    DO_NOT_ENQUEUE_IF_EXISTING(2),
    UPDATE_ACCORDINGLY(3);

    public final int code;


    EnqueueAction(int code) {
        this.code= code;
    }
}
