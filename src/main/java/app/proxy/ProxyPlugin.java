package app.proxy;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A plugin that answers requests for the {@code http.proxyHost} and {@code http.proxyPort} system properties over a
 * method channel.
 */
public final class ProxyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * The communication channel between the app and the platform.
     */
    public MethodChannel __channel;


    /**
     * Creates the channel and registers this plugin as its call handler.
     *
     * @param binding The binding that provides the messenger for the channel.
     */
    @Override
    public final void onAttachedToEngine(final FlutterPlugin.FlutterPluginBinding binding) {
        // The channel name must match the one the app side uses, or its calls never reach this
        // handler.
        this.__channel = new MethodChannel(
            binding.getBinaryMessenger(), "com.lm.http.proxy"
            );

        this.__channel.setMethodCallHandler(this);
    }

    /**
     * Removes this plugin as the call handler of the channel.
     *
     * @param binding The binding the plugin was attached with.
     */
    @Override
    public final void onDetachedFromEngine(final FlutterPlugin.FlutterPluginBinding binding) {
        // Only the handler is cleared; the channel field stays set, and later calls are no longer
        // answered by this plugin.
        this.__channel.setMethodCallHandler(null);
    }


    /**
     * Receives and processes incoming method calls from the app.
     *
     * @param call   A {@code PlatformCall} object that describes the incoming method call.
     * @param result A {@code Reply} object that offers methods to send a response back to the app.
     */
    @Override
    public final void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        // Any other method name is ignored and no reply is sent.
        switch (call.method) {
            case "getProxyHost":
                // System.getProperty returns null when the property is unset, so the app then
                // receives null.
                var hostName = System.getProperty("http.proxyHost");

                result.success(hostName);
                break;
            case "getProxyPort":
                // The port is sent back as the raw property string, not parsed to a number.
                var port = System.getProperty("http.proxyPort");

                result.success(port);
                break;
        }
    }
}
