/*
 * Names each new thread flutter-worker- followed by threadCount, which then rises by one, giving
 * flutter-worker-0, then flutter-worker-1, and so on.
 */
package app.flutter.threads;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("flutter-worker-" + threadCount++);
        return thread;
    }

}
