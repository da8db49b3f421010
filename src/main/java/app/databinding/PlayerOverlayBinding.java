/*
 * Abstract binding base for a player screen. It holds two IVS PlayerView instances together with a
 * chat list, seek bar, progress bar, controls and three nested bindings. The constructor stores
 * the views it is given and passes 6 to ViewDataBinding as the local observed-field count. Bound
 * variables live in @Bindable public fields, and subclasses implement the abstract setters that
 * update them and schedule rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.ivs.player.PlayerView;

public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout controlsContainer;
  @NonNull
  public final android.widget.ImageView indicatorIcon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
  /**
   * Nested bindings for included layouts. bottomBar is an ErrorContentBinding, the type
   * ErrorLayoutBindingSw720dpImpl extends, and that class writes no values to its views.
   */
  @NonNull
  public final ViewConnectingBinding playbackControls;
  @NonNull
  public final ErrorContentBinding bottomBar;
  @NonNull
  public final android.widget.ImageView iconImage;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chatList;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.FrameLayout overlayFrame;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout playerContainer;
  /**
   * The primary and secondary player surfaces are both fixed at construction and never null.
   */
  @NonNull
  public final com.amazonaws.ivs.player.PlayerView playerView;
  @NonNull
  public final com.amazonaws.ivs.player.PlayerView secondaryPlayerView;
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final android.widget.LinearLayout panelLayout;
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final SeekBar seekBar;
  @NonNull
  public final ItemTextBinding toolbarBinding;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.FrameLayout frameContainer;
  @Bindable
  public app.chat.stream.PlayerViewModel playerState;
  @Bindable
  public Boolean muted;
  @Bindable
  public Boolean visible;
  @Bindable
  public Boolean enabled;
  @Bindable
  public Integer selectedIndex;

  public PlayerOverlayBinding(final Object _bindingComponent, final View _root,
      final LinearLayout controlsContainer,
      final ImageView indicatorIcon, final ConstraintLayout controlsLayout,
      final ViewConnectingBinding playbackControls, final ErrorContentBinding bottomBar,
      final ImageView iconImage, final Guideline guideline, final RecyclerView chatList,
      final ProgressBar progressBar, final FrameLayout overlayFrame,
      final ConstraintLayout playerContainer, final PlayerView playerView,
      final PlayerView secondaryPlayerView, final CardView cardView,
      final LinearLayout panelLayout, final View dividerView, final SeekBar seekBar,
      final ItemTextBinding toolbarBinding, final TextView statusText,
      final FrameLayout frameContainer) {
    // 6 is the number of local field ids reserved for observables the subclass registers.
    super(_bindingComponent, _root, 6);
    this.controlsContainer = controlsContainer;
    this.indicatorIcon = indicatorIcon;
    this.controlsLayout = controlsLayout;
    this.playbackControls = playbackControls;
    this.bottomBar = bottomBar;
    this.iconImage = iconImage;
    this.guideline = guideline;
    this.chatList = chatList;
    this.progressBar = progressBar;
    this.overlayFrame = overlayFrame;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.secondaryPlayerView = secondaryPlayerView;
    this.cardView = cardView;
    this.panelLayout = panelLayout;
    this.dividerView = dividerView;
    this.seekBar = seekBar;
    this.toolbarBinding = toolbarBinding;
    this.statusText = statusText;
    this.frameContainer = frameContainer;
  }

  /**
   * Each setter is abstract, so storing the value and requesting a rebind are left to the concrete
   * binding.
   */
  public abstract void setPlayerState(@Nullable app.chat.stream.PlayerViewModel playerState);

  public abstract void setMuted(@Nullable Boolean muted);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);
}
