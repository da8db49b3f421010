/*
 * Lazily creates one holder for an engine loader, a settings object and a cached thread pool, and
 * getInstance builds all three together on its first call. The pool's threads come from
 * WorkerThreadFactory, and the same executor goes both to the EngineLoader and to the executor
 * field.
 */
package app.flutter.threads;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loader.EngineLoader;

public final class FlutterRuntime {

    public EngineLoader loader;
    public FlutterJNI.c_2 settings;
    public ExecutorService executor;

    /**
     * Null until the first getInstance call, which assigns it only after all three fields are set.
     */
    public static FlutterRuntime instance;

    public static FlutterRuntime getInstance() {
        if (instance == null) {
            FlutterJNI.c_2 settings = new FlutterJNI.c_2();
            WorkerThreadFactory threadFactory = new WorkerThreadFactory();
            // Numbering starts at zero, so the first worker is named flutter-worker-0.
            threadFactory.threadCount = 0;
            // Cached pool: it creates threads on demand, reuses idle ones and has no fixed upper
            // count.
            ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);

            EngineLoader loader = new EngineLoader(new FlutterJNI(), executorService);
            FlutterRuntime flutterRuntime = new FlutterRuntime();
            flutterRuntime.loader = loader;
            flutterRuntime.settings = settings;
            flutterRuntime.executor = executorService;

            instance = flutterRuntime;
        }

        return instance;
    }
}
