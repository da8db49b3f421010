/*
 * Combines three roles, each reading receiver and argument as different types. It shows a message
 * in an activity through a MessageHost, turns a channel reply into a camera plugin result, and
 * acts as a listener consumer whose invoke null-checks the cast AttributeType in either branch of
 * kind. Only one message can be active on a host at a time.
 */
package app.bridge3;

import android.app.Activity;

import channel.MessageChannel;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import display.MessageHost;

import events.DisplayCallbacks;

import io.flutter.plugins.camera.Messages;

import media.ListenerRegistry;

import model.ProductRequest;

import java.util.List;

public final class InAppMessageDisplay implements ListenerRegistry.Consumer, FirebaseInAppMessagingDisplay, MessageChannel.Reply {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void displayMessage(ProductRequest message, DisplayCallbacks callbacks) {
        MessageHost host = (MessageHost) this.receiver;
        Activity activity = (Activity) this.argument;
        // A message arriving while another is active is dropped with a log line rather than
        // queued, and its callbacks are not stored.
        if (host.activeMessage != null) {
            androidx.collection.d_2.I("Active FIAM exists. Skipping trigger");
            return;
        }
        host.renderer.getClass();
        // The message and callbacks are recorded on the host before inflation, so they are in
        // place when inflateAndShow runs and any later trigger hits the check above.
        host.activeMessage = message;
        host.activeCallbacks = callbacks;
        host.inflateAndShow(activity);
    }

    @Override
    public final void reply(Object obj) {
        Messages.r_2 result = (Messages.r_2) this.receiver;
        String name = (String) this.argument;
        // A reply that is not a List goes to result.a(Messages.a(name)). Two or more entries build
        // a FlutterError from indexes 0, 1 and 2, and shorter lists go to result.b().
        if (!(obj instanceof List)) {
            result.a(Messages.a(name));
        } else {
            List list = (List) obj;
            if (list.size() > 1) {
                String code = (String) list.get(0);
                String text = (String) list.get(1);
                Object details = list.get(2);
                result.a(new Messages.FlutterError(details, code, text));
            } else {
                result.b();
            }
        }
    }

    public InAppMessageDisplay(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AttributeType) obj).getClass();
                return;
            default:
                ((AttributeType) obj).getClass();
                return;
        }
    }
}
