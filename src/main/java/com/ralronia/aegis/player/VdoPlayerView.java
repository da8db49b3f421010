/*
 * Stacks the video surface, a watermark overlay and playback controls inside an aspect-ratio
 * layout, and creates the player lazily. initialize only marks an init as pending. The player is
 * built once both that request and a ready surface exist, whichever comes second, and listeners
 * are then notified through a main-thread handler. packUp and restore toggle a flag that makes
 * surface, watermark and notification callbacks stop early. Video size reports from the player
 * drive the layout's aspect ratio according to the stretch mode.
 */
package com.ralronia.aegis.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.ralronia.aegis.core.CSHandler;
import com.ralronia.aegis.player.internal.AspectRatioLayout;
import com.ralronia.aegis.player.internal.ControlsView;
import com.ralronia.aegis.player.internal.PlayerCallbacks;
import com.ralronia.aegis.player.internal.PlayerViewBase;
import com.ralronia.aegis.player.internal.VdoPlayerImpl;
import com.ralronia.aegis.player.internal.VideoSurfaceView;
import com.ralronia.aegis.player.internal.util.AegisLog;
import com.ralronia.aegis.player.internal.watermark.Watermark;
import com.ralronia.aegis.player.internal.watermark.WatermarkView;

import java.util.concurrent.CopyOnWriteArraySet;

public class VdoPlayerView extends PlayerViewBase implements PlayerHost {

    private static final String TAG = "VdoPlayerView";

    /**
     * Copy-on-write set, so notifyListeners can iterate while listeners are added or removed;
     * adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<InitializationListener> initializationListeners = new CopyOnWriteArraySet<>();
    private final VideoSurfaceView surfaceView;
    private final WatermarkView watermarkView;
    private final ControlsView controlsView;
    private final AspectRatioLayout aspectRatioLayout;
    private CSHandler csHandler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until both an initialize call and a ready surface have occurred; getPlayer throws
     * until then.
     */
    private VdoPlayerImpl player;
    /**
     * 16:9 default for the view's own ratio, replaced only by positive values passed to
     * setAspectRatio.
     */
    private float aspectRatio = 1.7777778f;
    /**
     * Mode 1 sizes the layout to the video's ratio and mode 2 passes -1 to the layout;
     * setVideoStretchMode rejects other values.
     */
    private int videoStretchMode = 1;
    /**
     * Stays zero until the player first reports a positive video size, and applyAspectRatio does
     * nothing while it is zero.
     */
    private float videoAspectRatio = 0;
    /**
     * Set by packUp and cleared by restore. While set, surface creation, watermark updates and
     * posted notifications return early.
     */
    private boolean packedUp = false;
    private boolean surfaceReady = false;
    private boolean initPending = false;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int _format, int width, int height) {
            AegisLog.log(TAG, "surfChanged: " + _format + ", " + width + " x " + height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            AegisLog.log(TAG, "surf ready");
            // Marked ready even while packed up, so a later initialize can still build the player
            // on this surface.
            surfaceReady = true;
            if (packedUp) {
                AegisLog.log(TAG, "surf: exited before complete");
                return;
            }
            // Completes an initialize call that arrived before the surface existed.
            if (initPending) {
                initPlayerIfReady();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            AegisLog.log(TAG, "surfDestroyed");
            // With the flag cleared, a later initialize waits for the next surfaceCreated.
            surfaceReady = false;
        }
    };
    private final PlayerCallbacks.VideoSizeListener playerListener = this::updateAspectRatio;
    private final PlayerCallbacks.WatermarkListener watermarkListener = new PlayerCallbacks.WatermarkListener() {
        @Override
        public void onWatermarks(Watermark[] watermarks) {
            if (packedUp) {
                AegisLog.log(TAG, "wm: exited before complete");
                return;
            }
            watermarkView.setWms(watermarks);
        }
    };

    public VdoPlayerView(Context context) {
        this(context, null);
    }

    public VdoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VdoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // view setup
        this.setBackgroundColor(Color.BLACK);
        // set surface
        surfaceView = new VideoSurfaceView(context, null);
        surfaceView.setSurfCallback(surfaceCallback);
        surfaceView.setId(AegisLog.ViewIds.generate());
        watermarkView = new WatermarkView(context);
        aspectRatioLayout = new AspectRatioLayout(context);
        // Despite the name, these params are MATCH_PARENT in both directions and centered.
        FrameLayout.LayoutParams lpWrapContentCentered = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lpWrapContentCentered.gravity = Gravity.CENTER;
        controlsView = new ControlsView(context);
        FrameLayout.LayoutParams lpMatchParent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Children draw in insertion order, so the controls sit above the watermark, which sits
        // above the video.
        aspectRatioLayout.addView(surfaceView, lpWrapContentCentered);
        aspectRatioLayout.addView(watermarkView, lpWrapContentCentered);
        aspectRatioLayout.addView(controlsView, lpMatchParent);
        addView(aspectRatioLayout, lpWrapContentCentered);
    }

    private CSHandler getNewCSHandler() {
        return null;
    }

    /**
     * Returns null while no player has been created.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PlaybackState getLastPlaybackState() {
        if (player != null) {
            return player.getPlaybackState();
        }
        return null;
    }

    @Override
    public VdoPlayer getPlayer() throws PlayerHostNotReadyException {
        if (player == null) {
            throw new PlayerHostNotReadyException();
        }
        return player;
    }

    @Override
    public void initialize(InitializationListener listener) {
        final String version = "1.10.0";
        Log.i("VdoPlayer", "Init VdoPlayer/" + version
                + " [" + Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", "
                + Build.VERSION.SDK_INT + "]");
        addInitializationListener(listener);
        csHandler = getNewCSHandler();
        // the player is created only once the surface is ready
        initPending = true;
        initPlayerIfReady();
    }

    private void initPlayerIfReady() {
        if (initPending && surfaceReady) {
            AegisLog.log(TAG, "rinit");
            // Both flags must hold. Clearing initPending afterwards stops a second surfaceCreated
            // from building another player.
            player = new VdoPlayerImpl(getContext(), surfaceView, controlsView, playerListener, watermarkListener, csHandler);
            initPending = false;
            // notify listeners on the main thread
            handler.post(this::notifyListeners);
        }
    }

    /**
     * packedUp is checked when the posted task runs, not when it was posted, so a packUp in
     * between suppresses the callbacks. Each listener receives this view, the player and false.
     */
    private void notifyListeners() {
        if (packedUp) {
            AegisLog.log(TAG, "packed up");
            return;
        }
        for (final InitializationListener listener : initializationListeners) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    @Override
    public void addInitializationListener(InitializationListener listener) {
        if (listener != null) {
            initializationListeners.add(listener);
        }
    }

    @Override
    public void removeInitializationListener(InitializationListener listener) {
        if (listener != null) {
            initializationListeners.remove(listener);
        }
    }

    /**
     * Delegates to the player's own packUp, clears the watermarks and sets packedUp. The player
     * object is kept so that restore can reuse it.
     */
    public void packUp() {
        if (player != null) {
            player.packUp();
        }
        watermarkView.clear();
        packedUp = true;
    }

    /**
     * Clears packedUp first, then gives the current surface and the playback state to the existing
     * player. Without a player, only the flag changes.
     */
    public void restore(PlaybackState initialPlaybackState) {
        packedUp = false;
        if (player != null) {
            player.restore(surfaceView, initialPlaybackState);
        }
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio > 0) {
            this.aspectRatio = aspectRatio;
            super.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Repeating the current mode returns early. A new valid mode is stored and applied at once, or
     * on the next video size report if none has arrived yet.
     */
    public void setVideoStretchMode(int stretchMode) {
        if (videoStretchMode == stretchMode) {
            return;
        }
        if (stretchMode == 1 || stretchMode == 2) {
            videoStretchMode = stretchMode;
            applyAspectRatio(stretchMode);
        } else {
            Log.e(TAG, "Invalid video stretch mode : " + stretchMode);
        }
    }

    public int getVideoStretchMode() {
        return videoStretchMode;
    }

    public boolean isPlayerActive() {
        return player != null && player.isActive();
    }

    public boolean isPlayerPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Example: 1920 x 1080 with pixel ratio 1 gives about 1.7778, and 1440 x 1080 with pixel ratio
     * 1.3333 gives the same. A non-positive pixel ratio counts as 1, and reports with a zero
     * dimension are ignored, which avoids dividing by zero.
     */
    private void updateAspectRatio(int videoWidth, int videoHeight, float pixelWidthHeightRatio) {
        if (videoWidth > 0 && videoHeight > 0) {
            pixelWidthHeightRatio = pixelWidthHeightRatio > 0 ? pixelWidthHeightRatio : 1;
            videoAspectRatio = videoWidth * pixelWidthHeightRatio / videoHeight;
            applyAspectRatio(videoStretchMode);
        }
    }

    /**
     * Any mode other than 1 or 2 leaves the layout unchanged.
     */
    private void applyAspectRatio(int stretchMode) {
        if (aspectRatioLayout != null && videoAspectRatio != 0) {
            if (stretchMode == 1) {
                aspectRatioLayout.setAspectRatio(videoAspectRatio);
            } else if (stretchMode == 2) {
                aspectRatioLayout.setAspectRatio(-1);
            }
        }
    }


}
