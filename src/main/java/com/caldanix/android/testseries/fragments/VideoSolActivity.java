/*
 * Full-screen player for a question's video solution. onCreate reads the URL, quiz mapping,
 * language and question position from the launching intent, wires listeners on the VideoView, and
 * starts playback when both the URL and the quiz mapping id are present. The lifecycle hooks share
 * savedPosition and wasStopped: pause records the position, stop releases the player and raises
 * the flag, resume either shows the error dialog when offline or seeks back when online, and the
 * prepared callback shows a paused message after a stop. It also listens on the session bus for
 * fetched video solutions, posting a launch runnable or a URL update to the main handler, and
 * implements the error dialog's retry.
 */
package com.caldanix.android.testseries.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StorefrontTestVideoSol;

import app.testanalysis.VideoSolLaunchRunnable;
import app.testanalysis.VideoSolUrlUpdater;

import app.analytics.AnalyticsTracker;
import app.content.util.ViewUtils;

public class VideoSolActivity extends BaseActivity implements ErrorDialogFragment.RetryListener {

	public VideoView videoView;
	public String videoUrl;
	public ContentLoadingProgressBar progressBar;
	public String quizMappingId;
	public String languageId;
	public int questionPosition;
	public TextView messageText;
	public boolean wasStopped;
	public static final int DEFAULT_INDEX = 0;

	// Playback position saved on pause.
	public int savedPosition = -1;
	/**
	 * Limits the analytics step in the error listener to the first recognized media error of this
	 * activity instance.
	 */
	public boolean errorLogged;

	@Override
	public final void retry() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.GONE);
		}
		// The player is prepared again, since one left in error by a failed playback ignores a
		// seek. If onPause saved a position (anything above -1), it seeks there. Otherwise
		// playback starts from the beginning.
		playVideo();
		if(savedPosition > -1) {
			videoView.seekTo(savedPosition);
		}
	}

	/**
	 * Subscribed in onCreate and unsubscribed in onDestroy, in addition to BaseActivity's own
	 * logout key.
	 */
	public final String[] eventKeys3 = new String[]{
			"test_video_sol_feteched"
	};

	@Override
	public final void onEvent(Object data, String eventName) {
		if ("test_video_sol_feteched".equals(eventName)) {
			Pair<Integer, StorefrontTestVideoSol> videoSolution = (Pair<Integer, StorefrontTestVideoSol>) data;
			// The null check on first is needed because comparing it with 0 unboxes the Integer.
			// Only 0 posts VideoSolLaunchRunnable and stops; any other value falls through.
			if(videoSolution != null && videoSolution.first != null && videoSolution.first == 0) {
				AppController.getInstance().handler.post(new VideoSolLaunchRunnable(this));
				return;
			}
			// Any other result closes a showing error dialog before the URL is worked out.
			dismissErrorDialog();

			if(videoSolution != null) {
				// Picks the link for this activity's question position and language out of the
				// fetched solution.
				String videoSolutionLink = QuizHelper.getSolutionUrl(
						this, videoSolution.second, questionPosition,
						languageId);
				AppController.getInstance().handler.post(new VideoSolUrlUpdater(
						this, videoSolutionLink));
			}
		}
	}

	public final void dismissErrorDialog() {
		ErrorDialogFragment dialogFragment = (ErrorDialogFragment) getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG");
		// Dismisses only a dialog whose window exists and is showing; finding nothing under the
		// tag does nothing.
		if(dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
			dialogFragment.dismiss();
		}
	}

	public final void playVideo() {
		Uri videoURI = Uri.parse(videoUrl);
		videoView.setVideoURI(videoURI);
		videoView.requestFocus();
		// VideoView accepts start before preparation and begins playing once the player is
		// prepared.
		videoView.start();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, so the window is configured before
		// the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Lets the player appear over the lock screen and keeps the screen on during playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.video_sol_layout);

		AppController.getInstance().getSessionManager().subscribe(this, eventKeys3);

		// Its back handling finishes this activity, which is why the activity itself is the
		// context.
		final MediaController controller = new KeyAwareMediaController(this);

		progressBar = findViewById(R.id.progressBar);
		messageText = findViewById(R.id.pause_video_test);

		videoView = findViewById(R.id.videoView);
		videoView.setMediaController(controller);
		controller.setAnchorView(videoView);

		// Any info event hides the spinner and the message; if the player is not playing at that
		// moment, the paused message is shown instead and the stop flag is cleared.
		videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				messageText.setVisibility(View.GONE);
				if(!mediaPlayer.isPlaying()) {
					messageText.setText(getString(R.string.video_paused));
					messageText.setVisibility(View.VISIBLE);
					wasStopped = false;
				}
				return false;
			}
		});
		// After onStop released the player, the next preparation shows the paused message once;
		// clearing wasStopped keeps later preparations from repeating it.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public final void onPrepared(MediaPlayer mediaPlayer) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				messageText.setVisibility(View.GONE);
				if(wasStopped) {
					messageText.setText(getString(R.string.video_paused));
					messageText.setVisibility(View.VISIBLE);
					wasStopped= false;
				}
			}
		});
		videoView.setOnErrorListener(errorListener);

		quizMappingId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
		getIntent().getStringExtra("INTENT_PACKAGE_ID");
		languageId = getIntent().getStringExtra("INTENT_LANGUAGE_ID");
		// -1 when the extra is absent; passed to QuizHelper.getSolutionUrl when a solution
		// arrives.
		questionPosition = getIntent().getIntExtra("INTENT_QUESTION_POSITION", -1);

		videoUrl = getIntent().getStringExtra("INTENT_VIDEO_SOL_URL");

		// Without a URL or a quiz mapping id, nothing starts playing here.
		if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(quizMappingId)) {
			playVideo();
		}
	}

	@Override
	public final void onDestroy() {
		AppController.getInstance().getSessionManager().unsubscribe(this, eventKeys3);
		// Releases the player before the base class unsubscribes and marks the activity destroyed.
		videoView.stopPlayback();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Read before pausing, in milliseconds, and reused by onResume and retry.
		savedPosition = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Offline: show the error dialog and leave the player alone. Online: close any error
		// dialog, show the spinner until an info or prepared callback hides it, and seek back to
		// the position saved in onPause.
		if(!ViewUtils.isConnected(AppController.getInstance())) {
			ErrorDialogFragment.showErrorDialog(this, getSupportFragmentManager());
		} else {
			dismissErrorDialog();
			progressBar.setVisibility(View.VISIBLE);
			if(savedPosition > -1) {
				videoView.seekTo(savedPosition);
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		wasStopped = true;
		// Releases the player; the wasStopped flag set just above makes onPrepared show the paused
		// message once playback is prepared again.
		videoView.stopPlayback();
	}

	public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public final boolean onError(MediaPlayer mp, int what, int extra) {

			// Offline errors are handed to the error dialog; returning false tells VideoView the
			// error was not handled, so it applies its own default handling.
			if(ViewUtils.isConnected(AppController.getInstance())==false) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				messageText.setVisibility(View.GONE);
				ErrorDialogFragment.showErrorDialog(
						VideoSolActivity.this,
						getSupportFragmentManager());

				return false;
			}

			int defaultIndex = VideoSolActivity.DEFAULT_INDEX;
			dismissErrorDialog();

			// These four codes leave the spinner showing and take the analytics step once; any
			// other code shows a fixed message asking the user to close and start again.
			if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED ||
					what == MediaPlayer.MEDIA_ERROR_MALFORMED
							|| what == MediaPlayer.MEDIA_ERROR_IO
							|| what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
				messageText.setVisibility(View.GONE);
				if (progressBar != null) {
					progressBar.setVisibility(View.VISIBLE);
				}
				if(!errorLogged) {
					errorLogged = true;
					AnalyticsTracker.INSTANCE.getClass();
				}
			} else {
				messageText.setText("Something went wrong. \nPlease close and start again");
				messageText.setVisibility(View.VISIBLE);
				if(progressBar!=null) {
					progressBar.setVisibility(View.GONE);
				}
				return false;
			}
			return false;
		}
	};
}
