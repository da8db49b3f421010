// Stand-in for the Flutter embedding (the part of FlutterActivityAndFragmentDelegate that finds and starts a host's engine).
package io.flutter.embedding.android;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

final class HostDelegate {
    private HostDelegate() {
    }

    /** The cached engine of that id, else the provider's, else null (the host then makes its own). */
    static FlutterEngine findEngine(Context context, String cachedEngineId, FlutterEngineProvider provider) {
        if (cachedEngineId != null) {
            FlutterEngine engine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (engine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
            }
            return engine;
        }
        return provider.provideFlutterEngine(context);
    }

    /** Sets the initial route and "runs" the default entrypoint of an engine that runs nothing yet. */
    static void runDart(FlutterEngine engine, String initialRoute) {
        if (engine.getDartExecutor().isExecutingDart()) return;
        engine.getNavigationChannel().setInitialRoute(initialRoute != null ? initialRoute : "/");
        engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
    }

    static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            // no registrant
        }
    }
}
