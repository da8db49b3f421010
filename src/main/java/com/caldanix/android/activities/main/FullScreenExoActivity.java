/*
 * Plays one video full screen with ExoPlayer, either a test solution or a course. onCreate builds
 * the player over the cache-backed data source factory, finds the views and wires their listeners,
 * then reads the launch extras to choose the path. A test solution plays its URL directly, or
 * first runs a DRM license request off the main thread. A course plays its S3 URL and gets quality
 * and go-to-course controls. The zoom icons and the back key switch orientation,
 * onConfigurationChanged and updateOrientationControls keep the controls in step with it, and the
 * lifecycle methods pause, restore and release the player.
 */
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

import android.app.AlertDialog;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.caldanix.android.R;
import com.caldanix.android.models.HomeResponse;
import com.caldanix.android.testseries.models.TestSolutionDetails;

import bridge.DrmLicenseRequest;
import app.utils.AppUtils;
import com.caldanix.android.activities.SubjectDetailedActivity;
import app.activities.handlers.ExoSourceCallback;
import app.activities.handlers.PlaySpeedChoiceListener;
import logging.AppLogTree;
import logging.AppLogger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import player.RenderersFactoryProvider;

public class FullScreenExoActivity extends AppCompatActivity {
    /**
     * Built in onCreate, then released and set back to null in onDestroy.
     */
    public ExoPlayer player;
    /**
     * Holds the play-or-pause choice saved in onPause so that onRestart can apply it again; it
     * starts as true.
     */
    public boolean playWhenReady = true;
    public ProgressBar progressBar;
    public TextView speedText, titleText;
    public ImageView zoomInImage, zoomOutImage;
    public PlayerView playerView;
    public ImageButton forwardButton, rewindButton;
    public Button courseButton;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled only on the course path, from the "homeResponse" extra. It stays null for a test
     * solution, which is why onConfigurationChanged checks it before touching the course button.
     */
    public HomeResponse.Course course;
    public CacheDataSource.Factory dataSourceFactory;

    /**
     * Builds the launch intent for the test-solution path. The extra keys set here are the ones
     * onCreate reads back, and a true isLaunchedFromVideoSolution selects that path. No
     * "homeResponse" extra is set, so course stays null.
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
        // Reads the configuration actually in effect rather than the requested orientation, so the
        // icons follow what the screen really shows.
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape only zoom-out, which returns to portrait, is visible; in portrait only
        // zoom-in is visible. This matches the click handlers set in onCreate.
        zoomOutImage.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        zoomInImage.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * update the player with required media item and start buffering
     *
     * @param mediaItem media item to play
     */
    public final void playMediaItem(MediaItem mediaItem) {
        // setMediaItem replaces whatever was loaded and prepare starts buffering. The seek to 0
        // starts the new item from its beginning, and play-when-ready starts playback as soon as
        // enough is buffered.
        player.setMediaItem(mediaItem);
        player.prepare();
        player.seekTo(0L);
        player.setPlayWhenReady(true);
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
            // In landscape the go-to-course button is always hidden. In portrait it is shown again
            // only for a course whose link is non-zero; for a test solution, where course is null,
            // it is left as it is.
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
            // Back in portrait this requests sensor portrait, so the screen may turn between the
            // two portrait directions but stays out of landscape until zoom-in is tapped.
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Runs after both branches so the zoom icons match the new orientation either way.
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
        // Cleared first so a speed shared through AppUtils by an earlier playback does not carry
        // into this one. It is set again below from the speed label once the player exists.
        AppUtils.playbackSpeed=null;
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_full_screen_exo);
        //get data source factory
        dataSourceFactory = RenderersFactoryProvider.getCacheDataSourceFactory(this);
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
        ((ImageView) findViewById(R.id.exo_back_arrow)).setOnClickListener(v -> onBackPressed());
        // Zoom-in locks landscape and zoom-out locks plain portrait, unlike the sensor portrait
        // requested at start.
        zoomInImage.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        zoomOutImage.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        //initialize the player
        if (player == null) {
            //create track selector
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
            // Starts from default parameters; the quality dialog below changes the video track
            // choice through the player.
            defaultTrackSelector.setParameters(new DefaultTrackSelector.Parameters.Builder(this).build());
            //media source factory
            final DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
            //create player
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            // The media source factory reads through the cache-backed data source factory, so
            // MediaItems built from plain URIs load through that cache.
            builder.setMediaSourceFactory(mediaSourceFactory);
            builder.setTrackSelector(defaultTrackSelector);
            //a builder may only be used once
            player = builder.build();
            player.setPlayWhenReady(true);
            // This listener shows and hides the progress bar as the player moves between buffering
            // and ready.
            player.addListener(new PlayerStateListener());
            playerView.setPlayer(player);
            // Sets the shared speed to the label's current text; the speed dialog reads it to find
            // the current choice.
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
                Observable.fromCallable(licenseRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ExoSourceCallback(this, testSolutionDetails, title, courseId));
            } else {
                //direct link for video url
                playMediaItem(MediaItem.fromUri(Uri.parse(testSolutionDetails.getVideoUrl())));
            }
        } else {
            //for course, just load the url on the player
            course = args.getParcelable("homeResponse");
            // The quality picker is wired only on the course path. It opens only once the player
            // reports at least one track group, so taps made before loading do nothing.
            findViewById(R.id.iv_exo_quality).setOnClickListener(v -> {
                if (player != null && !player.getCurrentTracks().getGroups().isEmpty()) {
                    new TrackSelectionDialogBuilder(this, "Quality", player, C.TRACK_TYPE_VIDEO).build().show();
                }
            });
            // A course link of 0 means there is no course to open, so the button stays hidden.
            // Otherwise the button opens the subject screen for that link and closes this player.
            if (course.getCourseLink() == 0) {
                courseButton.setVisibility(View.GONE);
            } else {
                courseButton.setVisibility(View.VISIBLE);
                courseButton.setOnClickListener(v -> {
                    startActivity(SubjectDetailedActivity.createIntent(course.getCourseLink(), this, "exo_full_screen"));
                    finish();
                });
            }
            //set the title
            titleText.setText(course.getDisplayCourseName());

            //start playing the link
            playMediaItem(MediaItem.fromUri(Uri.parse(course.getS3Url())));
        }
        //speed controller
        speedText.setOnClickListener(v -> {
            // Only a player that is ready to play opens the speed choice.
            if (player.getPlaybackState() == Player.STATE_READY) {
                // first is the index of the current speed among the choices and second is the
                // array of labels, both derived from AppUtils.playbackSpeed.
                // PlaySpeedChoiceListener gets the same pair along with this activity.
                Pair playSpeedChoices = AppUtils.getPlaySpeedChoices(AppUtils.playbackSpeed);
                new AlertDialog.Builder(this).setTitle("Play speed").setSingleChoiceItems((CharSequence[]) playSpeedChoices.second, ((Integer) playSpeedChoices.first).intValue(), new PlaySpeedChoiceListener(this, playSpeedChoices)).show();
            }
        });
        //rewind controller
        rewindButton.setOnClickListener(v -> {
            // Rewinds 5000 ms only when that much has played.
            if (player != null && player.getCurrentPosition() - 5000 >= 0) {
                // At 12000 ms this seeks to 7000 ms. At 3000 ms the check above fails and nothing
                // happens.
                player.seekTo(Math.max(0L, player.getCurrentPosition() - 5000));
            }
        });
        //fast forward button
        forwardButton.setOnClickListener(v -> {
            // Forward moves 5000 ms only if that stays within the duration: at 57000 ms of a 60000
            // ms video the sum is 62000, so there is no seek. While the duration is unknown
            // ExoPlayer reports C.TIME_UNSET, a negative value, so forward does nothing then.
            if (player != null && player.getCurrentPosition() + 5000 <= player.getDuration()) {
                player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + 5000));
            }
        });

    }

    /**
     * release player when activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's decoders and loaders, and setting the field to null makes
        // later null checks skip the released player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The user's play or pause is kept for onRestart, which restores it.
        if (player != null) {
            // Saved before pausing, so a video the user had paused stays paused after onRestart
            // and one that was playing resumes.
            playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public void onBackPressed() {
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape, back leaves landscape by requesting portrait and keeps the activity open;
        // only from portrait does back finish it. The fullscreen flag hides the status bar.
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
            // Only onRestart applies the saved value again, and Android calls onRestart only when
            // the activity returns from onStop.
            player.setPlayWhenReady(playWhenReady);
            player.getPlaybackState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
     * Logs each playback state. The bar is shown while buffering and hidden once ready; idle, ended
     * and any other value leave it unchanged.
     */
    public final class PlayerStateListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    AppLogTree logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_BUFFERING");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_ENDED:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_ENDED");
                    break;
                case Player.STATE_READY:
                    logTree = AppLogger.tree;
                    logTree.tag("PlayerState");
                    logTree.log("playbackState:STATE_READY");
                    progressBar.setVisibility(View.GONE);
                    break;
                // 1 is the value of Player.STATE_IDLE in ExoPlayer, so this arm logs the idle
                // state.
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
