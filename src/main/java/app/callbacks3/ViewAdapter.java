/*
 * Holds a kind and a target and implements several callbacks on them. These callbacks schedule
 * byte payloads as transport events and build custom course tabs. They also provide three channel
 * message handlers selected by kind, a piecewise transfer curve and a playback listener
 * notification. Each method casts target to its own expected type, so an instance serves only the
 * callbacks that match its target.
 */
package app.callbacks3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.l0_2;

import billing.BillingClient;

import app.dispatch.TaskCallback;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;

import io.flutter.plugins.camera.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import messaging.Reply;

import app.course.CoursePagerAdapter;
import app.course.NavigationItem;

import playback.PlaybackInfo;

import scheduling.ScheduledTransport;

import transport.Event;
import transport.Priority;
import transport.Transport;

public final class ViewAdapter implements TransferFunction, events.Pipeline.Sink, mediautil.Listeners.Consumer,
        publishing.EventPublisher.Listener, com.google.android.material.tabs.f_2.b_2,
        messaging.MessageChannel.MessageHandler {
    /**
     * Used only by onMessage: 5 is the camera branch, 6 the in-app-purchase branch, and anything
     * else the shared-preferences branch.
     */
    public final int kind;

    public final Object target;

    public ViewAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the bytes in an event at default priority with a null third argument. It schedules the
     * event on the captured transport, which must be a ScheduledTransport, together with a fresh
     * l0_2.
     */
    public final void send(byte[] bytes) {
        Transport transport = (Transport) this.target;
        Event event = new Event<>(bytes, Priority.DEFAULT, null);
        ((ScheduledTransport) transport).schedule(event, new l0_2());
    }

    /**
     * Gives the tab a custom view from the navigation item at the same position; with 3 items,
     * position 2 uses the last one, while 3 or -1 leave the tab unchanged.
     */
    @Override
    public final void b(TabLayout.g_2 tab, int position) {
        CourseVideoActivity activity = (CourseVideoActivity) this.target;
        CoursePagerAdapter pagerAdapter = activity.pagerAdapter;
        NavigationItem navigationItem;
        if (position >= 0) {
            ArrayList tabItems = pagerAdapter.tabItems;
            if (position < tabItems.size()) {
                navigationItem = (NavigationItem) tabItems.get(position);
            } else {
                navigationItem = null;
            }
        } else {
            // A negative position never touches the list, but a null adapter still throws here, as
            // it would on the tabItems read in the other branch.
            Objects.requireNonNull(pagerAdapter);
            navigationItem = null;
        }
        if (navigationItem != null) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tab);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
            textView.setText(navigationItem.title);
            imageView.setImageResource(navigationItem.iconRes);
            // The view is assigned before b() is called, so b() runs with it in place.
            tab.e = inflate;
            tab.b();
        }
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    Messages.a_2 api = (Messages.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    // The Boolean is read outside the try, so a malformed message throws out of
                    // onMessage. f receives the value as is, null included.
                    Boolean enabled = (Boolean) ((ArrayList) message).get(0);
                    try {
                        ((io.flutter.plugins.camera.b_2) api).f(enabled);
                        list.add(0, null);
                    } catch (Throwable th) {
                        list = Messages.b(th);
                    }
                    reply.send(list);
                    return;
                }
            case 6:
                {
                    io.flutter.plugins.inapppurchase.Messages.a_2 api = (io.flutter.plugins.inapppurchase.Messages.a_2) target;
                    ArrayList list = new ArrayList<>();
                    // Handed to the TaskCallback built with 9, so when a query starts, the reply
                    // comes from that callback rather than from this method.
                    io.flutter.plugins.inapppurchase.g_2 result = new io.flutter.plugins.inapppurchase.g_2(list, reply);
                    BillingClient billingClient = ((io.flutter.plugins.inapppurchase.p_2) api).a;
                    // Without a client, replies at once with the error from p_2.c() and starts no
                    // query.
                    if (billingClient == null) {
                        reply.send(io.flutter.plugins.inapppurchase.Messages.b(io.flutter.plugins.inapppurchase.p_2.c()));
                    } else {
                        try {
                            billingClient.startQuery(new TaskCallback(result, 9));
                        } catch (RuntimeException e) {
                            String errorMessage = e.getMessage();
                            String stackTraceString = Log.getStackTraceString(e);
                            ArrayList<Object> errorList = io.flutter.plugins.inapppurchase.Messages.b(new io.flutter.plugins.inapppurchase.Messages.FlutterError(stackTraceString,
                                    "error", errorMessage));
                            result.b.send(errorList);
                        }
                    }
                    return;
                }
            default:
                {
                    io.flutter.plugins.sharedpreferences.Messages.b_2 api = (io.flutter.plugins.sharedpreferences.Messages.b_2) target;
                    ArrayList list = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    String key = (String) args.get(0);
                    // Serialises values through plugin.b's a and stores them behind a fixed
                    // prefix; the reply is commit()'s boolean, so a failed commit answers [false].
                    List values = (List) args.get(1);
                    try {
                        io.flutter.plugins.sharedpreferences.a_2 plugin = (io.flutter.plugins.sharedpreferences.a_2) api;
                        list.add(0,
                                Boolean.valueOf(plugin.a.edit()
                                .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + plugin.b.a(values)).commit()));
                    } catch (Throwable th) {
                        list = io.flutter.plugins.sharedpreferences.Messages.a(th);
                    }
                    reply.send(list);
                    return;
                }
        }
    }

    /**
     * Same split as the offset variant but with no offsets on the input. With threshold 0.5 and
     * linearSlope 2, d 0.4 gives 0.2, while d 1.0 gives (1 - offset)/scale.
     */
    @Override
    public final double transfer(double d) {
        CurveParameters params = (CurveParameters) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double linearSlope = params.linearSlope;
        return d >= threshold * linearSlope ? (Math.pow(d, 1.0d / params.gamma) - params.offset) / scale : d / linearSlope;
    }

    /**
     * Passes the value k_2.l0 computes from playbackInfo to the listener's o0.
     */
    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((com.google.android.exoplayer2.x_2.c_2) obj).o0(com.google.android.exoplayer2.k_2.l0(playbackInfo));
    }
}
