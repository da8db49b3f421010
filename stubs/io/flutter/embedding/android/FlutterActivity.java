// Stand-in for the Flutter embedding (FlutterActivity): a plain Activity with an engine and an empty view.
package io.flutter.embedding.android;

import static io.flutter.embedding.android.FlutterActivityLaunchConfigs.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity implements FlutterEngineProvider, FlutterEngineConfigurator {
    private FlutterEngine flutterEngine;
    private boolean engineFromHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = HostDelegate.findEngine(this, getCachedEngineId(), this);
        engineFromHost = flutterEngine != null;
        if (flutterEngine == null) flutterEngine = new FlutterEngine(this, null, false);
        configureFlutterEngine(flutterEngine);
        if (getCachedEngineId() == null) HostDelegate.runDart(flutterEngine, getInitialRoute());
        // An empty FrameLayout is the content here; Flutter's activity shows a FlutterView that
        // renders the engine.
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
            if (shouldDestroyEngineWithHost()) flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (!engineFromHost) HostDelegate.registerGeneratedPlugins(flutterEngine);
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public String getCachedEngineId() {
        return getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
    }

    public String getInitialRoute() {
        String route = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);
        return route != null ? route : DEFAULT_INITIAL_ROUTE;
    }

    public boolean shouldDestroyEngineWithHost() {
        boolean fromHost = getCachedEngineId() != null || engineFromHost;
        return getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, !fromHost);
    }

    public boolean shouldHandleDeeplinking() {
        // Always false in this stub; Flutter's activity decides from the
        // flutter_deeplinking_enabled meta-data in its manifest.
        return false;
    }

    public BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(EXTRA_BACKGROUND_MODE);
        return mode != null ? BackgroundMode.valueOf(mode) : BackgroundMode.opaque;
    }

    public RenderMode getRenderMode() {
        return getBackgroundMode() == BackgroundMode.opaque ? RenderMode.surface : RenderMode.texture;
    }
}
