/*
 * Maps a message-channel reply onto an in-app purchase plugin result keyed by channel name. As a
 * listener consumer, it only null-checks the cast AttributeType. PendingAction uses it to receive
 * the reply to the alternative-billing callback.
 */
package app.bridge3;

import channel.MessageChannel;

import io.flutter.plugins.inapppurchase.Messages;

import media.ListenerRegistry;

import java.util.List;

public final class InAppResultCallback implements ListenerRegistry.Consumer, MessageChannel.Reply {
    public final Object callback;
    public final Object channelName;

    @Override
    public final void reply(Object obj) {
        Messages.z result = (Messages.z) this.callback;
        String name = (String) this.channelName;
        // A reply that is not a List becomes result.a(Messages.a(channel name)). A List of at
        // least two entries becomes a FlutterError of code, message and details from indexes 0 to
        // 2, and an empty or one-entry List goes to result.b().
        if (!(obj instanceof List)) {
            result.a(Messages.a(name));
        } else {
            List list = (List) obj;
            if (list.size() > 1) {
                String code = (String) list.get(0);
                String message = (String) list.get(1);
                Object details = list.get(2);
                result.a(new Messages.FlutterError(details, code, message));
            } else {
                result.b();
            }
        }
    }

    public InAppResultCallback(Object callback, Object channelName) {
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }
}
