// The Flutter tool's generated plugin registrant (generated into the app in a Flutter build): registers the app's own plugins.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new rotationcheck.RotationCheckPlugin());
        flutterEngine.getPlugins().add(new app.flutter2.LiveClassPlugin());
        flutterEngine.getPlugins().add(new app.proxy.ProxyPlugin());
    }
}
