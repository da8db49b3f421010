/*
 * Another kind/target callback holder. onMessage switches on kind across the camera,
 * in-app-purchase and shared-preferences channel handlers, while transfer, op and onAvailable cast
 * target to their own types. Branch 4 and the default branch send one reply directly. Branch 5
 * passes reply to a result wrapper and sends through it only when startConnection throws
 * synchronously.
 */
package app.callbacks3;

import android.content.Context;
import android.util.Log;

import billing.BillingClient;

import billingchoice.ChoiceCallback;

import com.amazonaws.ivs.broadcast.BroadcastConfiguration;
import com.amazonaws.ivs.broadcast.Builder;
import com.amazonaws.ivs.broadcast.Presets;

import deferred.Provider;

import io.flutter.plugins.camera.Messages;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.ranges.RangesKt;

import messaging.Reply;

import rollouts.RolloutsRegistrar;

import subscribers.RolloutsSubscriber;

public final class NativeMessageHandler implements TransferFunction, Builder, deferred.Deferred.Handler,
        bridge.Channel.Receiver, messaging.MessageChannel.MessageHandler {
    /**
     * 4 selects the camera branch of onMessage, 5 the in-app-purchase branch, and any other value
     * the shared-preferences branch.
     */
    public final int kind;

    public final Object target;

    public NativeMessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Once the provider is available, registers the captured subscriber with the registrar it
     * yields. It logs at debug level (3) only when that tag is loggable.
     */
    @Override
    public final void onAvailable(Provider provider) {
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
        ((RolloutsRegistrar) provider.get()).registerSubscriber(subscriber);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        int kind = this.kind;
        ChoiceCallback choiceCallback = null;
        Object target = this.target;
        switch (kind) {
            case 4:
                {
                    // Replies [null] when the assignment chain succeeds, or the encoded error when
                    // any step throws, such as a null link.
                    Messages.a_2 api = (Messages.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    try {
                        ((io.flutter.plugins.camera.b_2) api).g.a.e().d = null;
                        list.add(0, null);
                    } catch (Throwable e) {
                        list = Messages.b(e);
                    }
                    reply.send(list);
                    return;
                }
            case 5:
                {
                    io.flutter.plugins.inapppurchase.Messages.a_2 api = (io.flutter.plugins.inapppurchase.Messages.a_2) target;
                    ArrayList list = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    // args[0] is a handle passed on to the connection callback, and args[1]
                    // chooses the billing choice mode.
                    Long handle = (Long) args.get(0);
                    io.flutter.plugins.inapppurchase.Messages.f_2 choiceMode = (io.flutter.plugins.inapppurchase.Messages.f_2) args.get(1);
                    io.flutter.plugins.inapppurchase.f_2 result = new io.flutter.plugins.inapppurchase.f_2(list, reply);
                    io.flutter.plugins.inapppurchase.p_2 plugin = (io.flutter.plugins.inapppurchase.p_2) api;
                    // The BillingClient is built lazily on the first call and reused, so a later
                    // call with a different choice mode does not change an existing client.
                    if (plugin.a == null) {
                        io.flutter.plugins.inapppurchase.c_2 factory = (io.flutter.plugins.inapppurchase.c_2) plugin.b;
                        Objects.requireNonNull(factory);
                        int ordinal = choiceMode.ordinal();
                        io.flutter.plugins.inapppurchase.Messages.b_2 callbackApi = plugin.i;
                        // Ordinals 0 and 1 leave choiceCallback null, and 2 builds one. Any other
                        // ordinal is logged and also gets no callback, so ordinal 3 yields a
                        // client without one.
                        if (ordinal != 0 && ordinal != 1) {
                            if (ordinal != 2) {
                                Log.e("BillingClientFactoryImpl",
                                        "Unknown BillingChoiceMode " + choiceMode + ", Defaulting to PLAY_BILLING_ONLY");
                            } else {
                                choiceCallback = new ChoiceCallback(4, factory, callbackApi);
                            }
                        }
                        io.flutter.plugins.inapppurchase.q_2 purchasesListener = new io.flutter.plugins.inapppurchase.q_2(callbackApi);
                        Context context = plugin.d;
                        // This throws before a client is stored, so plugin.a stays null for the
                        // next call, and the exception leaves onMessage without a reply.
                        if (context == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        // The three-argument constructor is used only when a choice callback
                        // exists.
                        plugin.a = choiceCallback == null ? new BillingClient(context, purchasesListener)
                                : new BillingClient(context, purchasesListener, choiceCallback);
                    }
                    try {
                        // The reply is left to the callback built from plugin, result and handle.
                        // Only a RuntimeException thrown synchronously here is answered below.
                        plugin.a.startConnection(new io.flutter.plugins.inapppurchase.o_2(plugin, result, handle));
                    } catch (RuntimeException e) {
                        String errorMessage = e.getMessage();
                        String stackTraceString = Log.getStackTraceString(e);
                        // The error carries the stack trace first, "error" second and the
                        // exception message third, and is sent through the reply held by result.
                        ArrayList<Object> errorList = io.flutter.plugins.inapppurchase.Messages.b(new io.flutter.plugins.inapppurchase.Messages.FlutterError(stackTraceString,
                                "error", errorMessage));
                        result.b.send(errorList);
                    }
                    return;
                }
            default:
                {
                    io.flutter.plugins.sharedpreferences.Messages.b_2 api = (io.flutter.plugins.sharedpreferences.Messages.b_2) target;
                    ArrayList list = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    // Stores the double as a string made of a fixed prefix plus Double.toString,
                    // so 1.5 is saved as that prefix followed by "1.5". The reply is commit()'s
                    // boolean.
                    String key = (String) args.get(0);
                    // Unboxing happens inside the try, so a null value becomes an error reply.
                    Double value = (Double) args.get(1);
                    try {
                        io.flutter.plugins.sharedpreferences.a_2 plugin = (io.flutter.plugins.sharedpreferences.a_2) api;
                        String valueText = Double.toString(value.doubleValue());
                        list.add(0,
                                Boolean.valueOf(plugin.a.edit()
                                .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + valueText).commit()));
                    } catch (Throwable e) {
                        list = io.flutter.plugins.sharedpreferences.Messages.a(e);
                    }
                    reply.send(list);
                    return;
                }
        }
    }

    /**
     * Clamps d into [range.min, range.max] before applying the range's transfer; with min 0 and
     * max 1, input 1.3 is evaluated as transfer(1.0).
     */
    @Override
    public final double transfer(double d) {
        ColorRange range = (ColorRange) this.target;
        return range.transfer.transfer(RangesKt.coerceIn(d, range.min, range.max));
    }

    /**
     * Delegates to Presets.Configuration.h with the captured configuration and the given mixer
     * slot, returning its result unchanged.
     */
    @Override
    public final Object op(Object obj) {
        return Presets.Configuration.h((BroadcastConfiguration) this.target, (BroadcastConfiguration.Mixer.Slot) obj);
    }
}
