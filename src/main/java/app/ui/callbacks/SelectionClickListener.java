/*
 * One dialog click handler that serves two screens, chosen by type. Type 0 sets the video player's
 * playback speed from a list of labels, and any other type stores the clicked language on a
 * questions fragment.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.util.Pair;

import com.google.android.exoplayer2.PlaybackParameters;
import com.caldanix.android.activities.ExoPlayerActivity;

import java.util.List;

import app.utils.AppUtils;
import logging.CrashLogger;
import app.testanalysis.StorefrontQuestionsContainerFragment;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast according to type: an ExoPlayerActivity for type 0, and otherwise a
     * StorefrontQuestionsContainerFragment.
     */
    public final Object owner;
    /**
     * For type 0, this is a Pair whose second part holds the String[] of speed labels; otherwise
     * it is a List<String> of languages.
     */
    public final Object argument;
    public final int type;

    public SelectionClickListener(int type, Object owner, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.owner;
                Pair pair = (Pair) this.argument;
                try {
                    // The label is kept in the static AppUtils.playbackSpeed before it is parsed,
                    // so it stays set even if the player call fails.
                    AppUtils.playbackSpeed = ((String[]) pair.second)[which];
                    // Removing x turns a label such as 1.5x into 1.5f, and pitch stays 1.0. A
                    // label that still fails to parse throws NumberFormatException, which the
                    // catch below does not cover.
                    PlaybackParameters playbackParameters = new PlaybackParameters(Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0F);
                    exoPlayerActivity.player.setPlaybackParameters(playbackParameters);
                } catch (NullPointerException e) {
                    CrashLogger.getInstance();
                    CrashLogger.logException("Video url : " + exoPlayerActivity.videoUri, null, e);
                }
                dialogInterface.dismiss();
                return;
            default:
                StorefrontQuestionsContainerFragment storefrontQuestionsContainerFragment = (StorefrontQuestionsContainerFragment) this.owner;
                List<String> list = (List) this.argument;
                String tag = StorefrontQuestionsContainerFragment.TAG;
                // The dialog is left open on this path.
                storefrontQuestionsContainerFragment.selectedLanguage = list.get(which);
                return;
        }
    }
}
