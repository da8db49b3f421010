/*
 * Serves two separate callbacks, and how receiver and argument are read depends on which method is
 * called. apply removes cleared campaigns from a stored impression list and returns the
 * completable that persists the result. b builds one entry per format of a track group, each
 * flagged for whether it fits a pixel cap derived from the viewport bounds. The instance must be
 * constructed with an ImpressionStore and a HashSet for apply, or with DefaultTrackSelector.c_2
 * parameters and an int[] for b; a wrong pair fails the casts with ClassCastException. invoke only
 * null-checks the cast AttributeType.
 */
package app.bridge3;

import android.graphics.Point;

import app.utils.AppUtils;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import impressions.Impression;
import impressions.ImpressionList;

import media.ListenerRegistry;
import media.MediaMath;

import messaging.ImpressionListUpdater;
import messaging.ImpressionStore;
import messaging.ProtoStorage;

import ordering.Ranking;

import push.template.Action;

import rxfunctions.Callbacks;

import rxops.CallableCompletable;
import rxops.ObservedCompletable;

import storage.StorageTask;

import java.util.HashSet;

public final class ImpressionTrackSelector implements ListenerRegistry.Consumer, DefaultTrackSelector.g_2.a_2, Action {
    public final Object receiver;
    public final Object argument;

    public ImpressionTrackSelector(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    // Drops the cleared campaigns from the stored impressions and writes the new list back.
    @Override
    public final Object apply(Object obj) {
        ImpressionStore store = (ImpressionStore) this.receiver;
        HashSet clearedIds = (HashSet) this.argument;
        ImpressionList existing = (ImpressionList) obj;
        ImpressionList emptyImpressions = ImpressionStore.EMPTY_IMPRESSIONS;
        // getClass acts as a null check, so a null store throws NullPointerException here before
        // its storage is touched.
        store.getClass();
        AppUtils.logDebug("Existing impressions: " + existing.toString());
        com.google.protobuf.v_2.a_2 builder = ImpressionList.newBuilder();
        // An impression is kept unless its campaign id is in the cleared set, so clearing {c2}
        // from [c1, c2, c3] leaves [c1, c3] in the same order. An empty set keeps every
        // impression.
        for (Impression impression : (com.google.protobuf.x_2.d_2<Impression>) existing.getImpressionsList()) {
            if (!clearedIds.contains(impression.getCampaignId())) {
                builder.o();
                ImpressionList.addImpression(impression, (ImpressionList) builder.b);
            }
        }
        com.google.protobuf.v_2 updated = (ImpressionList) builder.m();
        AppUtils.logDebug("New cleared impression list: " + updated.toString());
        ProtoStorage protoStorage = store.protoStorage;
        protoStorage.getClass();
        // The write is a StorageTask over the proto storage, wrapped in a CallableCompletable. The
        // returned ObservedCompletable pairs that write with a no-op consumer and an
        // ImpressionListUpdater holding the store and the new list.
        StorageTask writeTask = new StorageTask(1, protoStorage, updated);
        CallableCompletable write = new CallableCompletable(writeTask);
        ImpressionListUpdater onWritten = new ImpressionListUpdater(store, updated);
        Callbacks.EmptyConsumer noop = Callbacks.EMPTY_CONSUMER;
        return new ObservedCompletable(write, noop, onWritten);
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }

    @Override
    public final com.google.common.collect.h_2 b(int rendererIndex, TrackGroup trackGroup, int[] supports) {
        DefaultTrackSelector.c_2 parameters = (DefaultTrackSelector.c_2) this.receiver;
        int[] mixedSupports = (int[]) this.argument;
        Ranking<Integer> ranking = DefaultTrackSelector.k;
        // The renderer's entry in the mixed-support array is read once and shared by every track
        // entry built below.
        int mixedSupport = mixedSupports[rendererIndex];
        int maxWidth = parameters.v;
        int maxHeight;
        // Smallest pixel count among formats that fill at least 98% of the viewport.
        int maxPixels;
        // A pixel cap is only searched for when both viewport bounds are set. If either bound is
        // Integer.MAX_VALUE, maxPixels stays at that value and every track is flagged as within
        // it.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.w) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroup.a; index++) {
                com.google.android.exoplayer2.n_2 format = trackGroup.d[index];
                int width = format.q0;
                if (width > 0) {
                    int height = format.r0;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // When parameters.x is set and the format's orientation differs from the
                        // viewport's, the viewport dimensions are swapped. For example, a
                        // 1080x1920 format against a 1920x1080 viewport is measured against 1080
                        // wide by 1920 high.
                        if (parameters.x && (width > height) != (maxWidth > maxHeight)) {
                            viewportHeight = maxWidth;
                            viewportWidth = maxHeight;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        int scaledWidth = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;
                        Point maxSize;
                        // Fits the format's aspect ratio inside the viewport by comparing cross
                        // products. For a 1920x1080 viewport and a 1280x720 format, both products
                        // are 1,382,400, so maxSize is 1920 by ceilDivide(1382400, 1280) = 1080.
                        if (scaledWidth >= scaledHeight) {
                            maxSize = new Point(viewportWidth, MediaMath.ceilDivide(scaledHeight, width));
                        } else {
                            maxSize = new Point(MediaMath.ceilDivide(scaledWidth, height), viewportHeight);
                        }
                        int formatWidth = format.q0;
                        int pixels = formatWidth * height;
                        // A format counts only if it reaches at least 98% of the fitted size in
                        // both dimensions, truncated to int. With maxSize 1920x1080 the bounds are
                        // 1881 and 1058, so a 1920x1080 format qualifies with 2,073,600 pixels
                        // while a 1280x720 one does not. The smallest qualifying pixel count
                        // becomes the cap.
                        if (formatWidth >= (int) (maxSize.x * 0.98F) && height >= (int) (maxSize.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.e.b_2 emptyList = com.google.common.collect.e.b;
        com.google.common.collect.e.a_2 listBuilder = new com.google.common.collect.e.a_2<>();
        for (int index = 0; index < trackGroup.a; index++) {
            int pixelCount = trackGroup.d[index].b();
            // If no format passed the 98% test, maxPixels is still Integer.MAX_VALUE and every
            // format is flagged within. Otherwise a format's b() value must be known (not -1) and
            // no larger than maxPixels.
            boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            listBuilder.b(new DefaultTrackSelector.h_2(rendererIndex, trackGroup, index, parameters, supports[index], mixedSupport, withinMaxPixels));
        }
        return listBuilder.g();
    }
}
