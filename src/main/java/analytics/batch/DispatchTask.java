/*
 * Runs one of several deferred jobs on whatever thread executes it, with the int type fixed at
 * construction choosing how the payload is cast and used. Type 1 drains a messenger client's
 * request queue over IPC, types 2 to 5 act on ad objects, type 0 hands a cache task its own input,
 * and any other value treats the payload as a push message to upload as notification data. A
 * payload that does not match its type makes run throw ClassCastException.
 */
package analytics.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import ads.AdsRuntime;
import adsclient.AdErrorInfo;
import adsclient.AdsSettings;
import config.ActionType;
import app.config.PacketCodec;
import app.config.PushMessage;
import logging.PushLogger;
import messaging.ClientContext;
import messaging.IpcRequest;
import messaging.MessengerClient;
import messaging.MessengerHolder;
import messaging.MessengerPair;
import messaging.RequestTimeout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.b20_2;
import com.google.android.gms.internal.ads.f01;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.fj1;
import com.google.android.gms.internal.ads.ij_2;
import com.google.android.gms.internal.ads.tf1;
import com.google.android.gms.internal.ads.tj_2;
import com.google.android.gms.internal.ads.yx0;
import com.google.android.gms.internal.ads.zc1;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcax;
import com.xiaomi.push.service.XMPushService;

import java.util.concurrent.TimeUnit;

public final class DispatchTask implements Runnable {

    /**
     * Values 0 to 5 have their own branches in run; every other value falls to the push-message
     * branch.
     */
    public final int type;
    public final Object payload;

    public DispatchTask(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CacheTask task = (CacheTask) this.payload;
                task.process(task.input);
                return;
            case 1:
                // Sends queued requests one by one while the client is connected.
                for (; ; ) {
                    MessengerClient client = (MessengerClient) this.payload;
                    IpcRequest request;
                    synchronized (client) {
                        // Sending continues only while state is 2; any other state ends the loop
                        // and leaves remaining requests queued.
                        if (client.state != 2) {
                            return;
                        }
                        // An empty queue ends the drain through onQueueDrained, so the client is
                        // told once nothing is left to send.
                        if (client.pendingRequests.isEmpty()) {
                            client.onQueueDrained();
                            return;
                        }
                        request = (IpcRequest) client.pendingRequests.poll();
                        // Recording the request as in flight and arming its 30-second
                        // RequestTimeout under the same lock, before the send, lets a reply that
                        // arrives immediately find it by requestId.
                        client.inFlightRequests.put(request.requestId, request);
                        client.clientContext.executor.schedule(new RequestTimeout(client, request), 30L, TimeUnit.SECONDS);
                    }
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(request)));
                    }
                    ClientContext clientContext = client.clientContext;
                    Messenger replyTo = client.replyMessenger;
                    int what = request.what;
                    Context context = clientContext.context;
                    // arg1 carries the requestId so a reply can be matched to the in-flight entry;
                    // the bundle adds the oneWay flag, this app's package name and the request's
                    // own data.
                    Message message = Message.obtain();
                    message.what = what;
                    message.arg1 = request.requestId;
                    message.replyTo = replyTo;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    message.setData(bundle);
                    try {
                        // The direct messenger is preferred and the holder's messenger is the
                        // fallback; with neither present, the IllegalStateException is not caught
                        // and leaves run.
                        MessengerPair pair = client.messengers;
                        Messenger primary = pair.messenger;
                        if (primary != null) {
                            primary.send(message);
                        } else {
                            MessengerHolder holder = pair.holder;
                            if (holder != null) {
                                Messenger secondary = holder.messenger;
                                secondary.getClass();
                                secondary.send(message);
                            } else {
                                throw new IllegalStateException("Both messengers are null");
                            }
                        }
                    } catch (RemoteException e) {
                        // A failed send is reported with code 2 and the loop continues, rechecking
                        // state before it takes another request.
                        client.fail(2, e.getMessage());
                    }
                }
            case 2:
                // Nothing happens when t0 is null; otherwise the zzcax object gets c("pause"),
                // then b(), and its t flag is cleared.
                b20_2 adView = ((zzcan) this.payload).t0;
                if (adView != null) {
                    zzcax zzcax1 = (zzcax) adView;
                    zzcax1.c("pause");
                    zzcax1.b();
                    zzcax1.t = false;
                }
                return;
            case 3:
                IObjectWrapper unwrapperWrapper = (IObjectWrapper) this.payload;
                f01 v1 = AdsRuntime.instance.adsUtil;
                ij_2 e4 = tj_2.e4;
                // The settings flag e4 and yx0.c.a must both be true, and the unwrapped object
                // must be an fj1, before b() is called; otherwise the task returns without effect.
                if (((Boolean) AdsSettings.instance.flags.get(e4)).booleanValue() && yx0.c.a) {
                    Object unwrap = ObjectWrapper.unwrap(unwrapperWrapper);
                    if (unwrap instanceof fj1) {
                        ((fj1) unwrap).b();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                f51 source = (f51) this.payload;
                // Builds an AdErrorInfo from code 6 and passes it to the handler at source.d.c.
                AdErrorInfo d = tf1.d(6, null, null);
                source.d.c.a(d);
                return;
            case 5:
                zc1 target = (zc1) this.payload;
                target.getClass();
                // Delivers the same code-6 error as type 4, but to target.d directly.
                AdErrorInfo d2 = tf1.d(6, null, null);
                target.d.a(d2);
                return;
            default:
                PushMessage pushMessage = (PushMessage) this.payload;
                // The message is wrapped as a Notification action for its package name and app id,
                // then encoded to bytes for upload.
                byte[] bs = PacketCodec.encode(com.xiaomi.push.service.e.b(pushMessage.packageName, pushMessage.appId, pushMessage, ActionType.Notification, true));
                Context serviceContext = com.xiaomi.push.service.x0_2.c;
                // The upload happens only when the shared service context is the push service
                // itself; otherwise it is dropped and logged.
                if (serviceContext instanceof XMPushService) {
                    ((XMPushService) serviceContext).a(pushMessage.packageName, bs, true);
                } else {
                    PushLogger.log("UNDatas UploadNotificationDatas failed because not xmsf");
                }
        }
    }
}
