/*
 * Runnable that applies a refreshed video URL to VideoSolActivity. An empty URL shows a
 * removed-from-server message. A different URL replaces the stored one, resets the saved position
 * and restarts playback. The same URL changes nothing. In every case the activity's errorLogged
 * flag is cleared at the end.
 */
package app.testanalysis;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import com.caldanix.android.testseries.fragments.VideoSolActivity;

public final class VideoSolUrlUpdater implements Runnable
{
    public final VideoSolActivity activity;
    public final String url;

    public VideoSolUrlUpdater(VideoSolActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run()
    {
        String url = this.url;
        // TextUtils.isEmpty treats both null and "" as empty, so a null URL takes the removed
        // branch.
        boolean empty = TextUtils.isEmpty(url);
        VideoSolActivity activity = this.activity;
        if (empty)
        {
            AnalyticsTracker.INSTANCE.getClass();
            activity.messageText.setText("Video Solution removed from server");
            activity.messageText.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
        else if (!activity.videoUrl.equals(url))
        {
            activity.videoUrl = url;
            // -1 drops the position saved for the old video before the new one starts.
            activity.savedPosition = -1;
            activity.messageText.setText("Url Updated, Please wait...");
            // The old stream is stopped before playVideo so the two videos never overlap.
            activity.videoView.stopPlayback();
            activity.messageText.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.playVideo();
            AnalyticsTracker.INSTANCE.getClass();
        }
        // Reached in all three cases, including the unchanged URL, so the next playback error can
        // be logged again.
        activity.errorLogged = false;
    }
}
