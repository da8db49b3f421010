/*
 * Shares one single-thread ScheduledExecutorService created at class load, so its tasks run one at
 * a time.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder {
    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();
}
