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
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.w_2;
import com.google.android.exoplayer2.ui.x_2;
import com.caldanix.android.R;

import app.ui4.ViewClickHandler;
import app.utils.AppUtils;
import app.dispatch4.ActionClickListener;
import app.dispatch4.ControlClickListener;
import app.dispatch4.PlaybackClickListener;
import media.PlayerFactoryImpl;

public class ExoPlayerActivity extends AppCompatActivity {
  public PlayerView playerView;
  public b0_2 player;
  public Boolean playWhenReady;
  public String videoUri;
  public com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory;
  public TextView speedText;
  public ProgressBar progressBar;
  public long seekPosition;
  public int playbackState;

  public ExoPlayerActivity() {
    playWhenReady = false;
  }

  public final void returnResult() {
    Intent intent = new Intent();
    intent.putExtra("video_seek", player.getCurrentPosition());
    intent.putExtra("video_state", player.b0());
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
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(1024, 1024);
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    setContentView(R.layout.activity_exo_player);
    this.dataSourceFactory = PlayerFactoryImpl.getDataSourceFactory(this);
    this.playerView = findViewById(R.id.exo_player_full_screen);
    this.progressBar = findViewById(R.id.exo_p_bar);
    this.speedText = findViewById(R.id.exo_speed);
    ImageButton imageButton1 = findViewById(R.id.exo_rew);
    ImageButton imageButton2 = findViewById(R.id.exo_ffwd);
    ImageView imageView1 = findViewById(R.id.iv_exo_in);
    ImageView imageView2 = findViewById(R.id.iv_exo_out);
    ImageView imageView0 = findViewById(R.id.exo_back_arrow);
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

    imageView0.setOnClickListener(new ViewClickHandler(this, 1));
    imageView2.setOnClickListener(new w_2(this, 1));
    findViewById(R.id.iv_exo_quality)
        .setOnClickListener(
            new x_2(
                this,
                1
            )
        );
    speedText.setOnClickListener(new ActionClickListener(this, 1));
    imageButton1.setOnClickListener(new ControlClickListener(this, 2));
    imageButton2.setOnClickListener(new PlaybackClickListener(this, 1));
    if (this.player == null) {
      DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
      defaultTrackSelector.setParameters(
          new DefaultTrackSelector.ParametersBuilder(this).build()
      );
      DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.dataSourceFactory);
      ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
      builder.setMediaSourceFactory(mediaSourceFactory);
      builder.setTrackSelector(defaultTrackSelector);
      b0_2 build = (b0_2) builder.build();
      this.player = build;
      build.o(this.playWhenReady);
      this.playerView.setPlayer(this.player);
    }
    if (this.videoUri != null) {
      Uri uri = Uri.parse(this.videoUri);
      b0_2 exoplayer = this.player;
      if (exoplayer != null) {
        MediaItem item = MediaItem.fromUri(uri);
        exoplayer.d(item);
        this.player.W();
        this.player.o(this.playWhenReady);
        // Restore the position handed over by the caller
        this.player.c(5, this.seekPosition);
        if (AppUtils.playbackSpeed != null) {
          PlaybackParameters playbackParameters = new PlaybackParameters(
              Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0F);
          this.player.e(playbackParameters);
          this.speedText.setText(AppUtils.playbackSpeed);
        }

        int playbackState = this.playbackState;
        if (playbackState != 2) {
          if (playbackState == 3) {
            this.progressBar.setVisibility(View.GONE);
            this.playerView.b();
          }
        } else {
          this.progressBar.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    b0_2 player = this.player;
    if (player != null) {
      player.e0();
      this.player = null;
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    b0_2 player = this.player;
    if (player != null) {
      player.o(false);
      this.player.b0();
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    b0_2 player = this.player;
    if (player != null) {
      player.o(true);
      this.player.b0();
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
