/*
 * Turns a JSON object into a build-ID mapping for a native library, and also serves several small
 * callback interfaces. parse needs the keys arch, libraryName and buildId, skips any others, and
 * throws if any of the three is missing. The other methods fade a view, convert a broadcast
 * configuration, sum sizes or return a constant.
 */
package com.amazonaws.ivs.broadcast;

import android.animation.ValueAnimator;
import android.util.JsonReader;
import android.view.View;

import com.google.android.gms.internal.ads.v72;
import com.google.android.gms.tasks.Task;
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment;

import java.io.IOException;

import callbacks.CallbackType;

public final class NativeLibraryJsonAdapter implements Builder, CallbackType.TaskHandler, io.JsonTransform.ObjectReader, anim.AnimatorViewListener, anim.AnimatorCallback {
    public static int computeSize(int value, int first, int second, int third) {
        // Adds the three int arguments to v72.C(value); this is plain int arithmetic, so a large
        // sum wraps on overflow.
        return v72.C(value) + first + second + third;
    }

    @Override
    public void run() {
        int index = LoginFragment.DEFAULT_INDEX;
    }

    @Override
    public Object onTaskResult(Task task) {
        Object sentinel = up.Sentinel.VALUE;
        // Always returns the boxed Integer -1, whatever the task's outcome.
        return -1;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        encoding.DataEncoder encoder = io.JsonTransform.ENCODER;
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Reads the keys one by one in any order; if a key repeats, the later value overwrites the
        // earlier one.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    // Unknown keys, including any with nested objects or arrays, are skipped, so
                    // extra fields do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (arch != null && libraryName != null && buildId != null) {
            return new model.BuildIdMapping(arch, libraryName, buildId);
        }
        // Lists each missing key in a fixed order, each with a leading space; for example, with
        // only arch present the builder holds " libraryName buildId".
        StringBuilder sb = new StringBuilder();
        if (arch == null) {
            sb.append(" arch");
        }
        if (libraryName == null) {
            sb.append(" libraryName");
        }
        if (buildId == null) {
            sb.append(" buildId");
        }
        throw new IllegalStateException(text.StringConcat.concat("Missing required properties:", sb));
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        // Expects the animator to produce Float values, and any other type throws
        // ClassCastException; the current value becomes the view's alpha, so an animator running
        // from 0 to 1 fades the view in.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public Object op(Object obj) {
        // Casts the argument to BroadcastConfiguration, so any other type throws
        // ClassCastException before Presets.Configuration.i runs.
        return Presets.Configuration.i((BroadcastConfiguration) obj);
    }
}
