/*
 * Keeps a play icon and a pause icon in step with the player's media player. Each callback checks
 * isPlaying and swaps the icons only when the actual state matches the event.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import app.lifecycle3.PlayerStateListener;

public final class PlaybackIconListener implements PlayerStateListener {
    public final VideoHolder player;
    public final ImageView playIcon;
    public final ImageView pauseIcon;

    public PlaybackIconListener(VideoHolder player, ImageView playIcon, ImageView pauseIcon) {
        this.player = player;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
    }

    @Override
    public void onPause() {
        // A pause event while the player still reports playing leaves the icons unchanged.
        if (player.mediaPlayer.isPlaying()) return;
        pauseIcon.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        if (!player.mediaPlayer.isPlaying()) return;
        playIcon.setVisibility(View.GONE);
        pauseIcon.setVisibility(View.VISIBLE);
    }
}
