// Stand-in for the YouTube Android Player API jar (com.google.android.youtube.player), which is not served: the player fragment. The player needs the YouTube app's service, which is not on this machine, so initialize reports SERVICE_MISSING as the jar does without it.
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
