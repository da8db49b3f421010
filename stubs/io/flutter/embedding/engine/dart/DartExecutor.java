// Stand-in for the Flutter embedding (DartExecutor): no Dart runs; it holds the channels' handlers of both sides.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        executeDartEntrypoint(dartEntrypoint, null);
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        // Only records the first entrypoint and runs no Dart, unlike Flutter, which starts it; a
        // later call is ignored in both.
        if (entrypoint == null) entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        MethodChannel.MethodCallHandler dart;
        synchronized (this) {
            dart = dartHandlers.get(channel);
        }
        // Replies come synchronously on the sender's thread, unlike Flutter, where they arrive
        // later; with no Dart handler, or a message that is not a MethodCall, the callback gets
        // null at once.
        if (dart != null && message instanceof MethodCall) {
            dart.onMethodCall((MethodCall) message, MethodChannel.replyResult(callback != null ? callback : reply -> { }));
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    /** The Dart side's part: calls a method on a channel as Dart would; the native handler answers into result. */
    public void invoke(String channel, String method, Object arguments, MethodChannel.Result result) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            result.notImplemented();
            return;
        }
        handler.onMessage(new MethodCall(method, arguments), reply -> {
            if (result != null) MethodChannel.deliver(reply, result);
        });
    }

    /** The Dart side's part: answers the calls that native code invokes on a channel (null removes). */
    public synchronized void setDartMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) dartHandlers.remove(channel);
        else dartHandlers.put(channel, handler);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint(io.flutter.FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
    }
}
