/*
 * Applies a speed picked in the play-speed dialog. It looks up the label for the chosen index and
 * stores it as the shared playback speed. It then sets the player's speed and the on-screen label,
 * and closes the dialog.
 */
package app.activities.handlers;

import android.content.DialogInterface;
import android.util.Pair;

import app.utils.AppUtils;

import com.google.android.exoplayer2.PlaybackParameters;
import com.caldanix.android.activities.main.FullScreenExoActivity;

public final class PlaySpeedChoiceListener implements DialogInterface.OnClickListener {
    public final FullScreenExoActivity activity;
    public final Pair choices;

    public PlaySpeedChoiceListener(FullScreenExoActivity fullScreenExoActivity, Pair pair) {
        this.activity = fullScreenExoActivity;
        this.choices = pair;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int tag = FullScreenExoActivity.DEFAULT_VALUE;
        FullScreenExoActivity fullScreenExoActivity = this.activity;
        fullScreenExoActivity.getClass();
        // The index comes from the dialog that displayed this same array, so it falls inside the
        // array.
        String speed = ((String[]) this.choices.second)[i];
        AppUtils.playbackSpeed = speed;
        if (speed != null) {
            // A label such as "1.5x" becomes 1.5f once the x is stripped, and pitch stays at 1.0.
            // A label that is not numeric after stripping throws NumberFormatException.
            fullScreenExoActivity.player.setPlaybackParameters(new PlaybackParameters(Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0f));
            fullScreenExoActivity.speedText.setText(AppUtils.playbackSpeed);
        }
        dialogInterface.dismiss();
    }
}
