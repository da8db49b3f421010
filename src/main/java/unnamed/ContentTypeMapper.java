/*
 * Groups unrelated single-method implementations for several interfaces on one class, along with
 * static lookups. Neither constructor stores anything, so each method works only from its
 * arguments. Together they cover names for content-type codes 1 to 7, an empty layout, blob
 * concatenation from a cursor, JSON and rating-bundle decoding, a two-call composer helper,
 * uniform view scaling, a log line and boolean negation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.bridge3.PlaybackListener;
import app.dispatch2.ImagePickListener;
import node.LayoutNodeSetter;
import androidx.compose.runtime.Composer;

/**
 * Maps and converts different types of data objects.
 */
public final class ContentTypeMapper implements measure.LayoutFactory, ImagePickListener.Function, com.google.android.exoplayer2.f_2.a_2, animation.MultiViewAnimator.Listener, TextInputLayout.e, io.JsonValues.Reader, functions.Action, functions.Predicate, com.google.android.exoplayer2.util.ListenerSet.Event {

    public ContentTypeMapper(PlaybackListener.EventInfo eventInfo, int value) {
    }

    /**
     * Codes outside 1 to 7 reach throw null, which raises NullPointerException.
     */
    public static String contentTypeName(int i) {
        switch (i) {
            case 1: return "ANSWER_WRITING";
            case 2: return "ARTICLES";
            case 3: return "CURRENT_AFFAIRS";
            case 4: return "JOB_ALERTS";
            case 5: return "YOUTUBE_VIDEOS";
            case 6: return "QUIZ";
            case 7: return "LOADING";
            default: throw null;
        }
    }

    @Override
    public measure.LayoutResult create(measure.LayoutScope scope) {
        return measure.Layouts.layout(scope, measure.LayoutFactory.Defaults.Empty.INSTANCE);
    }

    public static String contentTypeNameOf(int i) {
        return contentTypeName(i);
    }

    @Override
    public Object apply(Object obj) {
        // Works in two passes: the first collects each row's column-0 blob and sums their lengths,
        // and the second copies them in row order into one array of exactly that size. Rows of 3
        // and 2 bytes give a 5-byte result, with the second blob starting at offset 3. An empty
        // cursor yields a zero-length array. Reading starts from the cursor's current position.
        Cursor cursor = ((Cursor) obj);
        // Concatenates the blob in the first column of every row
        ArrayList list = new ArrayList<>();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            list.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < list.size(); index++) {
            byte[] chunk = (byte[]) list.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public Object read(JsonReader reader) {
        return io.JsonValues.read(reader);
    }

    @Override
    public com.google.android.exoplayer2.f_2 g(Bundle bundle) {
        // A bundle without the key reads -1 and, like any value outside 0 to 3, ends in
        // IllegalArgumentException; each of 0 to 3 selects a different class's g to build the
        // result.
        int type = bundle.getInt(com.google.android.exoplayer2.z.a, -1);
        if (type == 0) {
            return com.google.android.exoplayer2.p_2.q.g(bundle);
        } else if (type == 1) {
            return com.google.android.exoplayer2.v_2.i.g(bundle);
        } else if (type == 2) {
            return com.google.android.exoplayer2.c0_2.q.g(bundle);
        } else if (type == 3) {
            return com.google.android.exoplayer2.e0_2.q.g(bundle);
        } else {
          throw new IllegalArgumentException(StringUtils.concatWithInt("Unknown RatingType: ", type));
        }
    }

    public static void writeAndEmit(int i, Composer composer, int index, LayoutNodeSetter setter) {
        composer.q(i);
        composer.k(index, setter);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator, View view) {
        // The animated value must be a Float, and the same value goes to both axes, so the scaling
        // stays uniform.
        Float scale = (Float) animator.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void invoke(Object obj) {
        // No-op listener event
    }

    @Override
    public void run() {
        logging.AppLogger.INSTANCE.log("Impression store write success");
    }

    /**
     * A null argument throws NullPointerException on booleanValue, and a non-Boolean argument
     * throws ClassCastException.
     */
    @Override
    public boolean test(Object obj) { return !((Boolean) obj).booleanValue(); }

    public ContentTypeMapper() {
    }
}
