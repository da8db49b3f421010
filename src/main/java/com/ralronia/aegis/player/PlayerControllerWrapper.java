/*
 * Adapts a VdoPlayer to Android's MediaController.MediaPlayerControl so a stock MediaController
 * can drive playback. The player is fetched once from the fragment at construction. Each control
 * call maps straight onto it: start and pause toggle play-when-ready, and position, duration and
 * seek pass through as milliseconds truncated to int.
 */
package com.ralronia.aegis.player;

import android.widget.MediaController;

@Deprecated
public class PlayerControllerWrapper implements MediaController.MediaPlayerControl {

    private final VdoPlayerFragment playerFragment;
    private final VdoPlayer player;

    /**
     * Throws PlayerHostNotReadyException while the fragment has no player yet, so the wrapper can
     * only be built after initialization.
     */
    public PlayerControllerWrapper(VdoPlayerFragment playerFragment) throws PlayerHost.PlayerHostNotReadyException {
        this.playerFragment = playerFragment;
        this.player = playerFragment.getPlayer();
    }

    @Override
    public int getBufferPercentage() {
        double currentMillis = player.getBufferedTime();
        double durationMillis = getDuration();
        // For example, 30000 ms buffered of a 60000 ms duration gives 50. A zero duration makes
        // the quotient infinite, which is clamped to 100. Zero over zero gives NaN, and the int
        // cast turns that into 0.
        double percentage = currentMillis / durationMillis * 100;
        return (int) Math.min(100, percentage);
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentTime();
    }

    @Override
    public int getDuration() {
        return (int) player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(int pos) {
        player.seekTo(pos);
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }
}
