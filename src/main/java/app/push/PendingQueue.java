/*
 * Holds one static, untyped list of pending messages shared across the whole process.
 */
package app.push;

import java.util.ArrayList;

public final class PendingQueue {
    public static final ArrayList pendingMessages = new ArrayList();
}
