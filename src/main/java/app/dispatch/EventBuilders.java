package app.dispatch;

import android.content.ClipData;
import android.media.metrics.PlaybackStateEvent;
import android.view.ContentInfo;

/**
 * Both builder types need API level 31, and each call creates a fresh builder that callers never
 * share.
 */
public final class EventBuilders {

	/**
	 * Returns a new {@link PlaybackStateEvent.Builder} instance.
	 */
	public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
		return new PlaybackStateEvent.Builder();
	}

	/**
	 * Returns a new {@link ContentInfo.Builder} instance for the given clip and source.
	 */
	public static ContentInfo.Builder newContentInfoBuilder(
			ClipData clip, int source) {
		return new ContentInfo.Builder(clip, source);
	}
}
