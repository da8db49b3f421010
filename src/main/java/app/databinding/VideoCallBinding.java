/*
 * Declares the abstract binding for a video call layout: public final references to its views and
 * to three included layout bindings, plus the bindable view model field. A subclass passes every
 * reference in through the constructor from its mapped bindings array and implements setViewModel
 * and clearState. inflate lets DataBindingUtil inflate the layout resource and return the binding
 * it creates for that layout, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ivs.stage.StageViewModel;
import app.resources.LayoutResources;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.ivs.player.PlayerView;

public abstract class VideoCallBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * LiveStreamBinding loads the state photo into it and sets it INVISIBLE while the camera is
     * on.
     */
    public final AddaImageView addaImageView;
    @NonNull
    public final ToggleButton audioToggle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView switchCameraIcon;
    @NonNull
    public final ToggleButton videoToggle;
    @NonNull
    public final ViewConnectingBinding connectingBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingRoot;
    @NonNull
    public final ErrorContentBinding videoOffBinding;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout screenShareLayout;
    @NonNull
    public final PlayerView screenSharePlayer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
    @NonNull
    public final PlayerView userPlayer;
    @NonNull
    public final View dummyView;
    @NonNull
    public final AppCompatTextView audioMuteText;
    @NonNull
    public final AppCompatTextView dummyAudioMuteText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userPreviewLayout;
    @NonNull
    public final PlayerView previewPlayer;
    @NonNull
    public final ItemTextBinding controlBinding;
    @NonNull
    public final ViewFlipper flipper;
    @NonNull
    public final View speakingIndicator;
    @NonNull
    public final TextView initialsText;
    @NonNull
    public final View handRaisedIcon;
    @NonNull
    public final View nameBackground;

    @Bindable
    public StageViewModel mViewModel;

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable StageViewModel viewModel);

    public abstract void clearState();


    public VideoCallBinding(Object _bindingComponent, View _root, AddaImageView addaImageView,
                               ToggleButton audioToggle,
                               androidx.appcompat.widget.AppCompatImageView switchCameraIcon,
                               ToggleButton videoToggle, ViewConnectingBinding connectingBinding,
                               ConstraintLayout loadingRoot, ErrorContentBinding videoOffBinding,
                               TextView titleView, LottieAnimationView loadingAnimation,
                               TextView nameText, TextView descText,
                               ConstraintLayout screenShareLayout,
                               PlayerView screenSharePlayer, ConstraintLayout userLayout,
                               PlayerView userPlayer, View dummyView, AppCompatTextView audioMuteText,
                               AppCompatTextView dummyAudioMuteText,
                               ConstraintLayout userPreviewLayout,
                               PlayerView previewPlayer, ItemTextBinding controlBinding, ViewFlipper flipper,
                               View speakingIndicator, TextView initialsText,
                               View handRaisedIcon, View nameBackground) {
        // 4 is the number of observable slots, matching ids 0 to 3 in the subclass's
        // onFieldChange.
        super(_bindingComponent, _root, 4);
        this.addaImageView = addaImageView;
        this.audioToggle = audioToggle;
        this.switchCameraIcon = switchCameraIcon;
        this.videoToggle = videoToggle;
        this.connectingBinding = connectingBinding;
        this.loadingRoot = loadingRoot;
        this.videoOffBinding = videoOffBinding;
        this.titleView = titleView;
        this.loadingAnimation = loadingAnimation;
        this.nameText = nameText;
        this.descText = descText;
        this.screenShareLayout = screenShareLayout;
        this.screenSharePlayer = screenSharePlayer;
        this.userLayout = userLayout;
        this.userPlayer = userPlayer;
        this.dummyView = dummyView;
        this.audioMuteText = audioMuteText;
        this.dummyAudioMuteText = dummyAudioMuteText;
        this.userPreviewLayout = userPreviewLayout;
        this.previewPlayer = previewPlayer;
        this.controlBinding = controlBinding;
        this.flipper = flipper;
        this.speakingIndicator = speakingIndicator;
        this.initialsText = initialsText;
        this.handRaisedIcon = handRaisedIcon;
        this.nameBackground = nameBackground;
    }

    public static VideoCallBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The concrete type returned is the binding that data binding creates for this layout; if
        // it is not a VideoCallBinding, the cast fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutResources.ivs_stages_fragment, root, attachToRoot);
    }
}
