/*
 * A ThreadPoolExecutor whose constructor and execute only pass their arguments to the superclass,
 * so pool sizing, queuing and rejection behave as in the standard executor.
 */
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExecutor extends ThreadPoolExecutor {

    @Override
    public void execute(Runnable command) {
        super.execute(command);
    }

    public AnalyticsExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
