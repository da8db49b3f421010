/*
 * Plays one video full screen and hands the playback position back to the screen that opened it.
 * onCreate reads the URI, seek position, playback state and play flag from intent extras. It
 * builds an ExoPlayer fed through a cache-backed source factory, then restores the position, the
 * shared playback speed and the loading UI. returnResult sends the current position, state and
 * playing flag back as RESULT_OK; the back key, the back arrow and the exit icon all lead to it.
 * onPause saves the play flag and pauses, onRestart reapplies the flag, and onDestroy releases the
 * player.
 */
package com.caldanix.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.caldanix.android.R;

import app.utils.AppUtils;
import android.app.AlertDialog;
import android.util.Pair;

import app.ui.callbacks.SelectionClickListener;
import player.RenderersFactoryProvider;

public class ExoPlayerActivity extends AppCompatActivity {
  public PlayerView playerView;
  public ExoPlayer player;
  /**
   * Boxed; set false in the constructor, then overwritten from the video_play_pause extra and by
   * onPause.
   */
  public Boolean playWhenReady;
  public String videoUri;
  public com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory dataSourceFactory;
  public TextView speedText;
  public ProgressBar progressBar;
  /**
   * Start position in ms from the video_seek extra; 0 when the extra is absent.
   */
  public long seekPosition;
  /**
   * The caller's last playback state; only buffering and ready change the initial UI.
   */
  public int playbackState;

  public ExoPlayerActivity() {
    playWhenReady = false;
  }

  /**
   * Uses the same extra names onCreate reads, so the caller can resume where this screen stopped.
   * Requires a live player, i.e. a call before onDestroy.
   */
  public final void returnResult() {
    Intent intent = new Intent();
    intent.putExtra("video_seek", player.getCurrentPosition());
    intent.putExtra("video_state", player.getPlaybackState());
    intent.putExtra("video_play_pause", player.isPlaying());
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public final void onBackPressed() {
    returnResult();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // FLAG_SECURE keeps the video out of screenshots and non-secure displays; keep-screen-on stops
    // the display from sleeping during playback.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Must come before setContentView below.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    setContentView(R.layout.activity_exo_player);
    // Passed to DefaultMediaSourceFactory further down, so media loads go through the cache.
    this.dataSourceFactory = RenderersFactoryProvider.getCacheDataSourceFactory(this);
    this.playerView = findViewById(R.id.exo_player_full_screen);
    this.progressBar = findViewById(R.id.exo_p_bar);
    this.speedText = findViewById(R.id.exo_speed);
    ImageButton imageButton1 = findViewById(R.id.exo_rew);
    ImageButton imageButton2 = findViewById(R.id.exo_ffwd);
    ImageView imageView1 = findViewById(R.id.iv_exo_in);
    ImageView imageView2 = findViewById(R.id.iv_exo_out);
    ImageView imageView0 = findViewById(R.id.exo_back_arrow);
    // The enter-full-screen icon is hidden and the exit icon is shown; exit returns the result
    // just as back does.
    imageView1.setVisibility(View.GONE);
    imageView2.setVisibility(View.VISIBLE);
    if (getIntent().hasExtra("video_uri")) {
      this.videoUri = getIntent().getStringExtra("video_uri");
    }
    if (getIntent().hasExtra("video_seek")) {
      this.seekPosition = getIntent().getLongExtra("video_seek", 0L);
    }
    if (getIntent().hasExtra("video_state")) {
      this.playbackState = getIntent().getIntExtra("video_state", 0);
    }
    if (getIntent().hasExtra("video_play_pause")) {
      this.playWhenReady = getIntent().getBooleanExtra("video_play_pause", false);
    }

    imageView0.setOnClickListener(v -> onBackPressed());
    imageView2.setOnClickListener(v -> returnResult());
    findViewById(R.id.iv_exo_quality)
        .setOnClickListener(v -> {
          // Opens the video track dialog only once the player reports track groups.
          if (player != null && !player.getCurrentTracks().getGroups().isEmpty()) {
            new TrackSelectionDialogBuilder(this, "Quality", player, C.TRACK_TYPE_VIDEO).build().show();
          }
        });
    speedText.setOnClickListener(v -> {
      // The choice list is rebuilt from the current speed on every click.
      Pair pair = AppUtils.getSpeedOptions(AppUtils.playbackSpeed);
      new AlertDialog.Builder(this).setTitle("Play speed")
          .setSingleChoiceItems((CharSequence[]) pair.second, (Integer) pair.first, new SelectionClickListener(0, this, pair))
          .create()
          .show();
    });
    imageButton1.setOnClickListener(v -> {
      // Rewinds 5 s only when at least 5 s have played. At 3000 ms, 3000 - 5000 is below 0, so
      // nothing happens.
      if (player != null && player.getCurrentPosition() - 5000 >= 0) player.seekTo(Math.max(0L, player.getCurrentPosition() - 5000));
    });
    // For example, at 58000 ms of 60000 ms, 63000 exceeds the duration, so there is no seek.
    imageButton2.setOnClickListener(v -> {
      // Skips only when a full 5 s fits before the duration.
      if (player != null && player.getCurrentPosition() + 5000 <= player.getDuration()) player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + 5000));
    });
    // The listener shows the progress bar only in the buffering state and hides it in every other
    // state.
    if (this.player == null) {
      DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
      defaultTrackSelector.setParameters(
          new DefaultTrackSelector.ParametersBuilder(this).build()
      );
      DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.dataSourceFactory);
      ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
      builder.setMediaSourceFactory(mediaSourceFactory);
      builder.setTrackSelector(defaultTrackSelector);
      ExoPlayer build = builder.build();
      this.player = build;
      build.setPlayWhenReady(this.playWhenReady);
      build.addListener(new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
          if (state == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
          } else {
            progressBar.setVisibility(View.GONE);
          }
        }
      });
      this.playerView.setPlayer(this.player);
    }
    // Without a video_uri extra, the player stays empty.
    if (this.videoUri != null) {
      Uri uri = Uri.parse(this.videoUri);
      ExoPlayer exoplayer = this.player;
      if (exoplayer != null) {
        MediaItem item = MediaItem.fromUri(uri);
        exoplayer.setMediaItem(item);
        this.player.prepare();
        this.player.setPlayWhenReady(this.playWhenReady);
        // Restore the position handed over by the caller
        this.player.seekTo(this.seekPosition);
        // playbackSpeed is shared through AppUtils. A value such as "1.5x" loses its x and becomes
        // speed 1.5 at pitch 1.0, and the text is shown on the speed button.
        if (AppUtils.playbackSpeed != null) {
          PlaybackParameters playbackParameters = new PlaybackParameters(
              Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0F);
          this.player.setPlaybackParameters(playbackParameters);
          this.speedText.setText(AppUtils.playbackSpeed);
        }

        // Mirrors the caller's state before this player reports its own. Buffering shows the bar,
        // ready hides both the bar and the controls, and other states leave the layout as it is.
        int playbackState = this.playbackState;
        if (playbackState != Player.STATE_BUFFERING) {
          if (playbackState == Player.STATE_READY) {
            this.progressBar.setVisibility(View.GONE);
            this.playerView.hideController();
          }
        } else {
          this.progressBar.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Nulling the field makes the later null checks skip the released player.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    ExoPlayer player = this.player;
    if (player != null) {
      player.release();
      this.player = null;
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    ExoPlayer player = this.player;
    if (player != null) {
      this.playWhenReady = player.getPlayWhenReady();
      player.setPlayWhenReady(false);
      this.player.getPlaybackState();
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    ExoPlayer player = this.player;
    if (player != null) {
      player.setPlayWhenReady(this.playWhenReady);
      this.player.getPlaybackState();
    }
  }

  @Override
  public final void onWindowFocusChanged(boolean paramBoolean) {
    super.onWindowFocusChanged(paramBoolean);
    if (paramBoolean) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
      );
    }
  }
}
