package com.caldanix.android.activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.caldanix.android.R;
import com.caldanix.android.models.HomeResponse;
import com.caldanix.android.testseries.models.TestSolutionDetails;

import bridge.DrmLicenseRequest;
import checks.StateChecks;
import app.utils.AppUtils;
import app.ui3.ClickDispatcher;
import dispatch.ActionClickListener;
import dispatch.ActivityClickListener;
import app.dispatch4.ClickActionListener;
import app.dispatch4.DispatchClickListener;
import app.activities.handlers.ExoSourceCallback;
import handlers.PlayerClickListener;
import logging.AppLogTree;
import logging.AppLogger;
import mainthread.MainThreadScheduler;
import renderers.RenderersFactoryProvider;
import schedulers.SchedulerFactory;
import tasks.AsyncTask2;
import app.ui2.ContextActionClickListener;
import app.ui2.ViewClickListener;

/**
 * Full-screen player for either a test-solution video or a course preview, chosen by the
 * "isLaunchedFromVideoSolution" extra. Portrait is requested on create and again whenever the
 * configuration leaves landscape.
 */
public class FullScreenExoActivity extends AppCompatActivity {
    public b0_2 player;
    public ProgressBar progressBar;
    public TextView speedText, titleText;
    public ImageView zoomInImage, zoomOutImage;
    public PlayerView playerView;
    public ImageButton forwardButton, rewindButton;
    public Button courseButton;
    public static final int DEFAULT_VALUE = 0;
    public HomeResponse.Course course;
    public com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory;

    /**
     * Builds the intent for the test-solution path only. "courseId" is read only when the solution
     * is DRM protected. The course path reads a "homeResponse" parcelable that this method never
     * sets, so course launches need their own intent.
     */
    public static Intent createIntent(Context context, TestSolutionDetails testSolutionDetails, Boolean isLaunchedFromVideoSolution, String quiz_title, String courseId) {
        Intent intent = new Intent(context, FullScreenExoActivity.class);
        intent.putExtra("testDetailSolution", testSolutionDetails);
        intent.putExtra("INTENT_QUIZ_TITLE", quiz_title);
        intent.putExtra("isLaunchedFromVideoSolution", isLaunchedFromVideoSolution);
            intent.putExtra("courseId",courseId);
        return intent;
    }


    /***
     * update the controls visibility based on current orientation
     */
    public final void updateOrientationControls() {
        // Exactly one zoom image is visible at a time: zoom-out in landscape, zoom-in in portrait
        // or an undefined orientation.
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        zoomOutImage.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        zoomInImage.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * update the player with required media item and start buffering
     *
     * @param mediaItem media item to play
     */
    public final void playMediaItem(r_2 mediaItem) {
        // The player must already exist, so this is only valid after the player block in onCreate.
        // The four calls run in this order on every playback start.
        player.d(mediaItem);
        player.W();
        player.c(5, 0L);
        player.o(true);
    }

    /**
     * handle configuration change for orientation and update views
     *
     * @param newConfig new configuration
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        int orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        //change controls visibility based on orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            courseButton.setVisibility(View.GONE);
        } else {
            if (course != null) {
                if (course.getCourseLink() == 0) {
                    courseButton.setVisibility(View.GONE);
                } else {
                    courseButton.setVisibility(View.VISIBLE);
                }
            }
            AppLogger.tree.log("%s fullscreen", "exit");
            // Any non-landscape configuration, including undefined, locks back to sensor portrait.
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        updateOrientationControls();

    }

    /**
     * on create, setup the player views and click listeners
     *
     * @param savedState saved instance state
     */
    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Cleared here and set again from the speed label only when a new player is built below.
        AppUtils.playbackSpeed=null;
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_full_screen_exo);
        //get data source factory
        dataSourceFactory = RenderersFactoryProvider.create(this);
        //use a VM policy without any checks
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        //get the player view
        playerView = findViewById(R.id.exo_home_preview);
        //progress bar on player
        progressBar = findViewById(R.id.exo_p_bar);
        //speed can be toggled by tapping on it
        speedText = findViewById(R.id.exo_speed);
        //video title
        titleText = findViewById(R.id.exo_video_title);
        zoomInImage = findViewById(R.id.iv_exo_in);
        zoomOutImage = findViewById(R.id.iv_exo_out);
        rewindButton = findViewById(R.id.exo_rew);
        forwardButton = findViewById(R.id.exo_ffwd);
        courseButton = findViewById(R.id.btn_go_to_course);
        //force the change of orientation
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        //set click listeners for back button and zoom controls
        ((ImageView) findViewById(R.id.exo_back_arrow)).setOnClickListener(new ActivityClickListener(this, 2));
        zoomInImage.setOnClickListener(new ClickActionListener(this, 3));
        zoomOutImage.setOnClickListener(new DispatchClickListener(this, 2));
        //initialize the player
        if (player == null) {
            //create track selector
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
            DefaultTrackSelector.c_2.a_2 parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this).A;
            defaultTrackSelector.r(new DefaultTrackSelector.c_2(parametersBuilder));
            //media source factory
            final com.google.android.exoplayer2.source.d_2 mediaSourceFactory = new com.google.android.exoplayer2.source.d_2(dataSourceFactory);
            //create player
            com.google.android.exoplayer2.j_2.c_2 builder = new com.google.android.exoplayer2.j_2.c_2(this);
            builder.b(mediaSourceFactory);
            builder.c(defaultTrackSelector);
            //a builder may only be used once
            StateChecks.checkState(!builder.t);
            // Marking the builder used before building makes any second build from it fail the
            // check above.
            builder.t = true;

            player = new b0_2(builder);
            player.o(true);
            // Attached before any media item is set, so the first buffering state already shows
            // the progress bar.
            player.O(new PlayerStateListener());
            playerView.setPlayer(player);
            AppUtils.playbackSpeed = speedText.getText().toString();

        }
        //update the view controls based on orientation
        updateOrientationControls();
        //load intent extra data
        final Bundle args = getIntent().getExtras();
        //boolean to check if video is test solution
        if (args.getBoolean("isLaunchedFromVideoSolution", false)) {
            final String title = args.getString("INTENT_QUIZ_TITLE");
            titleText.setText(title);
            //obtain the testSolutionDetails
            TestSolutionDetails testSolutionDetails = args.getParcelable("testDetailSolution");
            //if it is drm protected content, setup the license request first
            if (testSolutionDetails.isDrm()) {
                final String courseId = args.getString("courseId");
                //setup drm request and complete it
                DrmLicenseRequest licenseRequest = new DrmLicenseRequest(testSolutionDetails, courseId);
                new AsyncTask2<>(licenseRequest).subscribeOn(SchedulerFactory.io)
                        .observeOn(MainThreadScheduler.create())
                        .subscribe(new ExoSourceCallback(this, testSolutionDetails, title, courseId));
            } else {
                //direct link for video url
                playMediaItem(r_2.b(Uri.parse(testSolutionDetails.getVideoUrl())));
            }
        } else {
            //for course, just load the url on the player
            course = args.getParcelable("homeResponse");
            // The quality control is wired only on the course path.
            findViewById(R.id.iv_exo_quality).setOnClickListener(new ContextActionClickListener(this, 3));
            // A course link of 0 hides the button. Any other value shows it and attaches its click
            // listener.
            if (course.getCourseLink() == 0) {
                courseButton.setVisibility(View.GONE);
            } else {
                courseButton.setVisibility(View.VISIBLE);
                courseButton.setOnClickListener(new ActionClickListener(this, 2));
            }
            //set the title
            titleText.setText(course.getDisplayCourseName());

            //start playing the link
            playMediaItem(r_2.b(Uri.parse(course.getS3Url())));
        }
        //speed controller
        speedText.setOnClickListener(new PlayerClickListener(this, 0));
        //rewind controller
        rewindButton.setOnClickListener(new ViewClickListener(this, 1));
        //fast forward button
        forwardButton.setOnClickListener(new ClickDispatcher(this, 3));

    }

    /**
     * release player when activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after release so the null checks in onPause and onRestart skip a released player.
        if (player != null) {
            player.e0();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same pair of calls as onRestart but with false; onRestart repeats them with true.
        if (player != null) {
            player.o(false);
            player.b0();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving. Only a back press in portrait
        // finishes the activity.
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            finish();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (player != null) {
            player.o(true);
            player.b0();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        AppUtils.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs each playback state. The bar is shown for state 2 and hidden for state 3; states 1, 4
     * and any other value leave it unchanged.
     */
    public final class PlayerStateListener implements  com.google.android.exoplayer2.x_2.c_2 {
        @Override
        public void M(int playbackState) {
            switch (playbackState) {
                case 2:
                    AppLogTree logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_BUFFERING");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_ENDED");
                    break;
                case 3:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_READY");
                    progressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_IDLE");
                    break;

                default:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:default");
                    break;

            }

        }
    }
}
