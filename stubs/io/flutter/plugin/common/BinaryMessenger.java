// Stand-in for the Flutter embedding (BinaryMessenger): messages travel as plain objects, no codec runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native to Dart: sends a message on a channel; the reply (or null when nothing answers) goes to callback. */
    void send(String channel, Object message, BinaryReply callback);

    /** Registers (or with null removes) the native handler of a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
