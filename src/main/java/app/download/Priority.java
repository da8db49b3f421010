/*
 * Three priority levels coded 1, 0 and -1, with the highest code declared first.
 */
package app.download;

public enum Priority {

    HIGH(1),


    NORMAL(0),
    LOW(-1);

    public final int code;

    Priority(int code) {
        this.code = code;
    }
}
