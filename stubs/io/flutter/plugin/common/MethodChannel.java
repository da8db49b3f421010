// Stand-in for the Flutter embedding (MethodChannel): calls and answers pass as objects through the messenger.
package io.flutter.plugin.common;

import java.util.Collections;
import java.util.List;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Native to Dart: the answer (success, error or not implemented) goes to callback. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> deliver(reply, callback));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> {
                    try {
                        handler.onMethodCall((MethodCall) message, replyResult(reply));
                    } catch (RuntimeException e) {
                        reply.reply(new FlutterException("error", e.getMessage(), null));
                    }
                });
    }

    /** The Result a handler answers through: success is a one-item list, error a FlutterException, not implemented null. */
    public static Result replyResult(BinaryMessenger.BinaryReply reply) {
        return new Result() {
            @Override
            public void success(Object result) {
                reply.reply(Collections.singletonList(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(new FlutterException(errorCode, errorMessage, errorDetails));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        };
    }

    /** Hands an answer made by replyResult to the caller's Result. */
    public static void deliver(Object reply, Result callback) {
        if (reply == null) {
            callback.notImplemented();
        } else if (reply instanceof FlutterException) {
            FlutterException e = (FlutterException) reply;
            callback.error(e.code, e.getMessage(), e.details);
        } else {
            callback.success(((List<?>) reply).get(0));
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
