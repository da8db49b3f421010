/*
 * A multi-purpose callback whose receiver and argument are read as different types depending on
 * the method. It forwards an alternative-billing choice over a message channel, increments a
 * rate-limit counter inside a limits map, records a remote config fetch outcome, and relays video
 * size changes to an AttributeType listener. The constructor must pair receiver and argument with
 * the method that will be called, or the casts throw ClassCastException. kind only steers invoke.
 */
package app.bridge3;

import billing.ChoiceDetails;

import channel.MessageChannel;
import channel.MessageSender;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import io.flutter.plugins.inapppurchase.Messages;

import media.ListenerRegistry;

import messaging.CoinsTask;
import messaging.ProductSource;
import messaging.ReactorFactory;

import model.RateLimitSpec;

import push.template.Action;

import tasks.TaskContinuation;

import video.FrameSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class PendingAction implements ListenerRegistry.Consumer, Action, TaskContinuation {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public PendingAction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public final void userSelectedAlternativeBilling(ChoiceDetails details) {
        io.flutter.plugins.inapppurchase.c_2 plugin = (io.flutter.plugins.inapppurchase.c_2) this.receiver;
        Messages.b_2 callbackApi = (Messages.b_2) argument;
        plugin.getClass();
        JSONObject json = details.json;
        // optString yields an empty string, not null, for a missing key. A missing original
        // transaction id is therefore turned into null just below, while a missing token stays
        // empty.
        String token = json.optString("externalTransactionToken");
        String originalId = json.optString("originalExternalTransactionId");
        if (originalId.isEmpty()) {
            originalId = null;
        }
        ArrayList products = details.products;
        List list;
        // No products gives an immutable empty list. Otherwise each product becomes a Messages.x_2
        // holding id, offer token and converted type, in the same order.
        if (products.isEmpty()) {
            list = Collections.emptyList();
        } else {
            ArrayList converted = new ArrayList<>();
            for (ChoiceDetails.Product product : (ArrayList<ChoiceDetails.Product>) products) {
                String id = product.id;
                Messages.n_2 productType = io.flutter.plugins.inapppurchase.r_2.c(product.type);
                Messages.x_2 item = new Messages.x_2();
                // A product with a null id aborts the whole call with IllegalStateException before
                // anything is sent.
                if (id == null) {
                    throw new IllegalStateException("Nonnull field \"id\" is null.");
                }
                item.a = id;
                item.b = product.offerToken;
                item.c = productType;
                converted.add(item);
            }
            list = converted;
        }
        Messages.w_2 choice = new Messages.w_2();
        choice.a = originalId;
        if (token == null) {
            throw new IllegalStateException("Nonnull field \"externalTransactionToken\" is null.");
        }
        choice.b = token;
        if (list == null) {
            throw new IllegalStateException("Nonnull field \"products\" is null.");
        }
        choice.c = list;
        io.flutter.plugins.inapppurchase.b_2 reply = new io.flutter.plugins.inapppurchase.b_2();
        callbackApi.getClass();
        Messages.c_2 codec = Messages.c_2.d;
        MessageSender messenger = callbackApi.a;
        // The same channel name string is given to InAppResultCallback, which uses it when the
        // reply is not a List.
        MessageChannel callbackChannel = new MessageChannel<>(messenger,
                "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
                codec, null);
        // The choice is sent as a one-element mutable ArrayList copied from a singleton list.
        List arguments = Collections.singletonList(choice);
        callbackChannel.send(new ArrayList<>(arguments),
                new InAppResultCallback(reply,
                "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"));
    }

    // Increments the stored counter and puts it back into the limits map under the spec's key.
    @Override
    public final Object apply(Object o) {
        ProductSource limits = (ProductSource) this.receiver;
        RateLimitSpec spec = (RateLimitSpec) argument;
        CoinsTask counter = (CoinsTask) o;
        ProductSource defaultLimits = ReactorFactory.DEFAULT_LIMITS;
        // A counter stored as 4 becomes 5. The builder starts from the old counter and clears its
        // value, then sets the old value plus one, read from the unmodified counter.
        com.google.protobuf.v_2.a_2 counterBuilder = CoinsTask.newBuilder(counter);
        counterBuilder.o();
        CoinsTask.clearValue((CoinsTask) counterBuilder.b);
        long value = counter.getValue() + 1L;
        counterBuilder.o();
        CoinsTask.setValue((CoinsTask) counterBuilder.b, value);
        CoinsTask updated = (CoinsTask) counterBuilder.m();
        com.google.protobuf.v_2.a_2 limitsBuilder = ProductSource.newBuilder(limits);
        // getClass throws NullPointerException on a null key before the map is touched. An
        // existing entry under the same key is replaced by put.
        String key = spec.getKey();
        key.getClass();
        limitsBuilder.o();
        ProductSource.mutableLimits((ProductSource) limitsBuilder.b).put(key, updated);
        return (ProductSource) limitsBuilder.m();
    }

    // Stores the outcome of a remote config fetch: -1 success, 2 throttled, 1 failure.
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 handler = (com.google.firebase.remoteconfig.internal.c_2) this.receiver;
        Date fetchTime = (Date) argument;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.c_2.j;
        handler.getClass();
        // Only the branch where task.o() is true also records the fetch time in milliseconds. The
        // throttled and other-failure branches update just the status.
        if (task.o()) {
            com.google.firebase.remoteconfig.internal.d_2 metadata = handler.g;
            // Each write holds the lock on metadata.b, serializing it with any other code that
            // locks the same object.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.j();
            // If the task's exception is null here, no status is written and the previous value
            // stays.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The task is returned unchanged, so the continuation chain still sees its original result
        // or failure.
        return task;
    }

    @Override
    public final void invoke(Object o) {
        // kind 0 only null-checks the listener. Every other kind reads argument as a FrameSize and
        // forwards it to onVideoSizeChanged.
        switch (this.kind) {
            case 0:
                {
                    ((AttributeType) o).getClass();
                    return;
                }
            default:
                {
                    FrameSize size = (FrameSize) argument;
                    ((AttributeType) o).onVideoSizeChanged(size);
                    int width = size.width;
                    return;
                }
        }
    }
}
