/*
 * A stateless callback holder whose only field, kind, picks the behaviour in apply and g; the
 * other methods ignore it. It converts payloads to bytes and ranks codecs by name prefix. It also
 * rebuilds two ExoPlayer objects from Bundles and submits background work when a boolean result is
 * true. It also provides an identity transfer function.
 */
package app.callbacks3;

import android.os.Bundle;

import arrays.Defaults;

import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.TrackGroup;

import creators.BundleCreator;

import feedback.FeedbackRunnable;

import java.util.Objects;
import java.util.regex.Pattern;

import mediautil.FormatConstants;

import safety.CrashShield;

import sdk.SdkConfig;

import tasks.BackgroundRunnable;
import tasks.BackgroundTask;

public final class MediaAdapter implements TransferFunction, feedback.Transforms.Function,
        com.google.android.exoplayer2.f_2.a_2, MediaCodecUtil.e, features.FeatureCallback, transport.Transformer {
    /**
     * apply distinguishes 5 from every other value, and g distinguishes 2 from every other value.
     */
    public final int kind;

    public MediaAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 5 serialises a payloads.Message via toByteArray. Any other kind expects a byte[] and
     * returns it unchanged, throwing ClassCastException for other input.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 5:
                return ((payloads.Message) obj).toByteArray();
            default:
                return (byte[]) obj;
        }
    }

    /**
     * Ranks a codec by its a string. Names starting with OMX.google or c2.android score 1.
     * OMX.MTK.AUDIO.DECODER.RAW scores -1 below SDK 26 (so 25 gives -1, 26 gives 0). Everything
     * else scores 0.
     */
    @Override
    public final int a(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        if (!codecInfo.a.startsWith("OMX.google") && !codecInfo.a.startsWith("c2.android")) {
            return (FormatConstants.SDK_INT < 26 && codecInfo.a.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle bundle) {
        switch (this.kind) {
            case 2:
                {
                    // A missing id becomes the empty string, and each absent nested bundle falls
                    // back to that type's static default instead of being parsed.
                    String mediaId = bundle.getString(com.google.android.exoplayer2.r_2.t, "");
                    Bundle configurationBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.v);
                    com.google.android.exoplayer2.r_2.e configuration = configurationBundle == null ? com.google.android.exoplayer2.r_2.e.p
                            : (com.google.android.exoplayer2.r_2.e) com.google.android.exoplayer2.r_2.e.y.g(configurationBundle);
                    Bundle metadataBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.w);
                    com.google.android.exoplayer2.s_2 metadata = metadataBundle == null ? com.google.android.exoplayer2.s_2.I0
                            : (com.google.android.exoplayer2.s_2) com.google.android.exoplayer2.s_2.q1.g(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.x);
                    com.google.android.exoplayer2.r_2.c_2 clipping = clippingBundle == null ? com.google.android.exoplayer2.r_2.c_2.z
                            : (com.google.android.exoplayer2.r_2.c_2) com.google.android.exoplayer2.r_2.b_2.y.g(clippingBundle);
                    Bundle requestBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.y);
                    com.google.android.exoplayer2.r_2.h_2 requestMetadata = requestBundle == null ? com.google.android.exoplayer2.r_2.h_2.c
                            : (com.google.android.exoplayer2.r_2.h_2) com.google.android.exoplayer2.r_2.h_2.q.g(requestBundle);
                    return new com.google.android.exoplayer2.r_2(mediaId, clipping, null, configuration, metadata, requestMetadata);
                }
            default:
                {
                    // The group bundle is mandatory, and requireNonNull throws if it is missing.
                    // The support and selection arrays default to zero-filled arrays of length
                    // group.a: with a of 3 and neither array present, support is {0,0,0} and
                    // selected is {false,false,false}.
                    String groupKey = g0_2.a_2.p;
                    BundleCreator creator = TrackGroup.t;
                    Bundle groupBundle = bundle.getBundle(g0_2.a_2.p);
                    Objects.requireNonNull(groupBundle);
                    TrackGroup group = (TrackGroup) creator.fromBundle(groupBundle);
                    int[] supportValues = bundle.getIntArray(g0_2.a_2.q);
                    int length = group.a;
                    int[] support = Defaults.orDefault(supportValues, new int[length]);
                    boolean[] selected = Defaults.orDefault(bundle.getBooleanArray(g0_2.a_2.t), new boolean[length]);
                    // A missing flag reads as false.
                    boolean adaptive = bundle.getBoolean(g0_2.a_2.v, false);
                    return new g0_2.a_2(group, adaptive, support, selected);
                }
        }
    }

    /**
     * On true, submits a BackgroundRunnable to the SDK executor unless CrashShield has blocked
     * BackgroundTask; false does nothing.
     */
    @Override
    public final void onResult(boolean z) {
        if (z) {
            BackgroundTask task = BackgroundTask.INSTANCE;
            if (!CrashShield.isBlocked(BackgroundTask.class)) {
                try {
                    // An Exception from getExecutor or execute is caught here and only reads two
                    // singleton instances; other Throwables reach CrashShield.handleThrowable.
                    try {
                        SdkConfig.getExecutor().execute(new BackgroundRunnable());
                    } catch (Exception e) {
                        FeedbackRunnable feedbackRunnable = FeedbackRunnable.INSTANCE;
                        SdkConfig config = SdkConfig.INSTANCE;
                    }
                } catch (Throwable th) {
                    CrashShield.handleThrowable(BackgroundTask.class, th);
                }
            }
        }
    }

    /**
     * Identity: returns d unchanged, negatives included.
     */
    @Override
    public final double transfer(double d) {
        return d;
    }
}
