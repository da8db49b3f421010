/*
 * Several unrelated callback implementations share one class. Each interface method casts the
 * captured target to the type it expects and acts on it, and onMessage also switches on kind to
 * pick a platform-channel handler. The kind and target are fixed at construction, so a caller must
 * pair each kind with the matching target type or the cast throws ClassCastException. The message
 * handlers share one pattern. They call into the plugin and put the result at index 0 of a new
 * list; if the call throws, they replace the list with the encoded error. Then they send one
 * reply.
 */
package app.callbacks3;

import android.content.Context;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caldanix.android.R;
import com.caldanix.android.activities.CCAvenuePayActivity;
import com.caldanix.android.activities.SubjectDetailedActivity;

import io.flutter.plugins.camera.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import listeners.SuccessCallback;

import messaging.Reply;

import playback.PlaybackInfo;

import storage.TokenStore;

import tokens.TokenResult;

import app.utils.AppUtils;

public final class ActivityAdapter implements TransferFunction, mediautil.Listeners.Consumer, MediaCodecUtil.e,
        SuccessCallback, network.Response.Listener, app.contentui.TestSeriesQuizLauncher.LoadingListener,
        messaging.MessageChannel.MessageHandler {
    /**
     * Only onMessage reads this: 7 selects the camera branch, 8 the in-app-purchase branch, and
     * any other value the shared-preferences branch.
     */
    public final int kind;

    /**
     * Each callback casts this to its own expected type, so only the cast in the method actually
     * invoked has to succeed.
     */
    public final Object target;

    public ActivityAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Scores a codec 1 or 0 against the captured format. For example, a codec whose b matches
     * format.y still scores 0 when c(format, false) is false.
     */
    @Override
    public final int a(Object obj) {
        com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        // Either comparison of b is enough, but c(format, false) must hold as well.
        if ((codecInfo.b.equals(format.y) || codecInfo.b.equals(MediaCodecUtil.b(format))) && codecInfo.c(format, false)) {
            return 1;
        }
        return 0;
    }

    /**
     * An empty string is ignored. Any other string is stored as publicKey, and the payment-loading
     * task starts only when the string lacks the !ERROR! marker.
     */
    @Override
    public final void onResponse(Object obj) {
        CCAvenuePayActivity cCAvenuePayActivity = (CCAvenuePayActivity) this.target;
        String str = (String) obj;
        int defaultCode = CCAvenuePayActivity.DEFAULT_CODE;
        Objects.requireNonNull(cCAvenuePayActivity);
        if (str.equals("")) {
            return;
        }
        // Assigned before the marker check, so a response containing !ERROR! still replaces
        // publicKey but starts no task.
        cCAvenuePayActivity.publicKey = str;
        if (str.contains("!ERROR!")) {
            return;
        }
        // Created as an inner-class instance of this activity and executed with an empty argument
        // array.
        cCAvenuePayActivity.new LoadPaymentTask().execute(new Void[0]);
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 7:
                {
                    // Reads nothing from message; the reply carries g()'s return value at index 0.
                    Messages.a_2 api = (Messages.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    try {
                        list.add(0, ((io.flutter.plugins.camera.b_2) api).g());
                    } catch (Throwable th) {
                        list = Messages.b(th);
                    }
                    reply.send(list);
                    return;
                }
            case 8:
                {
                    io.flutter.plugins.inapppurchase.Messages.a_2 api = (io.flutter.plugins.inapppurchase.Messages.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    // The cast and get run outside the try, so a message that is not a non-empty
                    // ArrayList throws out of onMessage instead of producing an error reply.
                    io.flutter.plugins.inapppurchase.Messages.h_2 params = (io.flutter.plugins.inapppurchase.Messages.h_2) ((ArrayList) message)
                            .get(0);
                    try {
                        list.add(0, ((io.flutter.plugins.inapppurchase.p_2) api).e(params));
                    } catch (Throwable th) {
                        list = io.flutter.plugins.inapppurchase.Messages.b(th);
                    }
                    reply.send(list);
                    return;
                }
            default:
                {
                    io.flutter.plugins.sharedpreferences.Messages.b_2 api = (io.flutter.plugins.sharedpreferences.Messages.b_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    // Expects [key, values], and the result of b(key, values) becomes the single
                    // reply element.
                    ArrayList args = (ArrayList) message;
                    String key = (String) args.get(0);
                    List values = (List) args.get(1);
                    try {
                        list.add(0, ((io.flutter.plugins.sharedpreferences.a_2) api).b(key, values));
                    } catch (Throwable th) {
                        list = io.flutter.plugins.sharedpreferences.Messages.a(th);
                    }
                    reply.send(list);
                    return;
                }
        }
    }

    /**
     * Only a true argument has a visible effect: it passes the quiz-loading string to
     * AppUtils.showMessage.
     */
    @Override
    public final void setLoading(boolean z) {
        Context context = (SubjectDetailedActivity) this.target;
        int requestCode = SubjectDetailedActivity.REQUEST_CODE;
        if (z) {
            String string = context.getString(R.string.quiz_loading_msg);
            AppUtils.showMessage(context, string, 0);
            return;
        }
        context.getClass();
    }

    /**
     * Piecewise inverse curve: inputs at or above threshold*linearSlope take the power branch,
     * lower inputs take the linear branch.
     */
    @Override
    public final double transfer(double d) {
        CurveParameters params = (CurveParameters) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double linearSlope = params.linearSlope;
        // Example with threshold 0.5 and linearSlope 2: the split is at 1.0, so d 0.4 gives (0.4 -
        // linearOffset)/2, while d 1.5 goes through pow(1.5 - powerOffset, 1/gamma).
        return d >= threshold * linearSlope
                ? (Math.pow(d - params.powerOffset, 1.0d / params.gamma) - params.offset) / scale
                : (d - params.linearOffset) / linearSlope;
    }

    /**
     * Passes the captured PlaybackInfo's playbackState to the listener's Y.
     */
    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        com.google.android.exoplayer2.x_2.c_2 listener = (com.google.android.exoplayer2.x_2.c_2) obj;
        int playerConstant = com.google.android.exoplayer2.k_2.n0;
        listener.Y(playbackInfo.playbackState);
    }

    /**
     * A non-null result has its token saved through TokenStore before i() is called on the
     * captured instance; a null result does nothing.
     */
    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TokenResult tokenResult = (TokenResult) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
        Objects.requireNonNull(firebaseMessaging);
        if (tokenResult != null) {
            TokenStore.store(tokenResult.token);
            firebaseMessaging.i();
        }
    }
}
