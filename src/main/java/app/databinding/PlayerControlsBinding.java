/*
 * Abstract binding for the player controls bar. It holds the view model and every control view as
 * public final fields, filled once by the constructor from arguments a concrete subclass supplies.
 * It declares no binding logic; subclasses implement setViewModel and decide which views react to
 * model changes, as the landscape variant does with the two quality layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;

/**
 * A ViewDataBinding abstract class.
 */
@SuppressWarnings("unused")
public abstract class PlayerControlsBinding extends ViewDataBinding {

    /**
     * Written by setViewModel in a subclass; it may be null, which the landscape subclass binds as
     * auto quality off.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    /**
     * The chat button and its two indicator frames; the landscape subclass supplies each indicator
     * from its own slot.
     */
    @NonNull
    public final FrameLayout chatWindowBtn;

    @NonNull
    public final FrameLayout chatWindowBtnIndicator;

    @NonNull
    public final FrameLayout chatWindowBtnIndicatorLandscape;

    /**
     * The manual and auto quality layouts are the only views the landscape subclass updates,
     * handing them opposite flags derived from the view model's auto-quality value.
     */
    @NonNull
    public final LinearLayoutCompat manualQualityLayout;

    @NonNull
    public final LinearLayoutCompat autoQualityLayout;

    /**
     * Doubts and handouts each have a portrait and a landscape indicator frame, while hand raise
     * has only the single frame handRaiseBtnIndicator.
     */
    @NonNull
    public final FrameLayout doubtsBtnIndicator;

    @NonNull
    public final FrameLayout doubtsBtnIndicatorLandscape;

    /**
     * Only the View type is required here, so the layout may supply any view class for these
     * indicators.
     */
    @NonNull
    public final View doubtsIndicator;

    @NonNull
    public final ConstraintLayout doubtsSectionBtn;

    @NonNull
    public final FrameLayout handRaiseBtnIndicator;

    @NonNull
    public final View handRaiseIndicator;

    @NonNull
    public final ConstraintLayout handRaiseSectionBtn;

    @NonNull
    public final FrameLayout handoutBtnIndicator;

    @NonNull
    public final FrameLayout handoutBtnIndicatorLandscape;

    @NonNull
    public final View handoutsIndicator;

    @NonNull
    public final ConstraintLayout handoutsSectionBtn;

    @NonNull
    public final AppCompatImageView ivChat;

    @NonNull
    public final AppCompatImageView ivDoubts;

    @NonNull
    public final AppCompatImageView ivHandRaise;

    @NonNull
    public final AppCompatImageView ivHandout;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final AppCompatImageView ivWindowResizer;

    /**
     * Container of the control icons; the landscape subclass takes it from slot 15.
     */
    @NonNull
    public final LinearLayoutCompat playerControlsIcons;

    /**
     * In the landscape subclass this is the layout root, taken from slot 0.
     */
    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final TextView qualityIndicatorText;

    /**
     * Quality settings button; its icon is ivSettings, and its two indicator frames follow.
     */
    @NonNull
    public final ConstraintLayout qualitySettingBtn;

    @NonNull
    public final FrameLayout qualitySettingBtnIndicator;

    @NonNull
    public final FrameLayout qualitySettingBtnIndicatorLandscape;

    /**
     * Window resizer button with its icon and two indicator frames, following the same
     * button-plus-indicators pattern as chat and quality settings.
     */
    @NonNull
    public final FrameLayout windowResizerBtn;

    @NonNull
    public final FrameLayout windowResizerBtnIndicator;

    @NonNull
    public final FrameLayout windowResizerBtnIndicatorLandscape;

    /**
     * Many parameters share a type, especially FrameLayout and ConstraintLayout, so a call passing
     * two of them in swapped order still compiles; subclasses must follow this exact order.
     */
    public PlayerControlsBinding(Object _bindingComponent, View _root,
                                 FrameLayout chatWindowBtn,
                                 FrameLayout chatWindowBtnIndicator,
                                 FrameLayout chatWindowBtnIndicatorLandscape,
                                 LinearLayoutCompat manualQualityLayout,
                                 LinearLayoutCompat autoQualityLayout,
                                 FrameLayout doubtsBtnIndicator,
                                 FrameLayout doubtsBtnIndicatorLandscape,
                                 View doubtsIndicator,
                                 ConstraintLayout doubtsSectionBtn,
                                 FrameLayout handRaiseBtnIndicator,
                                 View handRaiseIndicator,
                                 ConstraintLayout handRaiseSectionBtn,
                                 FrameLayout handoutBtnIndicator,
                                 FrameLayout handoutBtnIndicatorLandscape,
                                 View handoutsIndicator,
                                 ConstraintLayout handoutsSectionBtn,
                                 AppCompatImageView ivChat,
                                 AppCompatImageView ivDoubts,
                                 AppCompatImageView ivHandRaise,
                                 AppCompatImageView ivHandout,
                                 AppCompatImageView ivSettings,
                                 AppCompatImageView ivWindowResizer,
                                 LinearLayoutCompat playerControlsIcons,
                                 ConstraintLayout controlsLayout,
                                 TextView qualityIndicatorText,
                                 ConstraintLayout qualitySettingBtn,
                                 FrameLayout qualitySettingBtnIndicator,
                                 FrameLayout qualitySettingBtnIndicatorLandscape,
                                 FrameLayout windowResizerBtn,
                                 FrameLayout windowResizerBtnIndicator,
                                 FrameLayout windowResizerBtnIndicatorLandscape) {
        // The 1 reserves one observed local field; the landscape subclass uses index 0 of it for
        // the auto-quality LiveData.
        super(_bindingComponent, _root, 1);
        // Each field is final and assigned once here, so the views are never replaced after
        // construction; rebinding only changes their state.
        this.chatWindowBtn = chatWindowBtn;
        this.chatWindowBtnIndicator = chatWindowBtnIndicator;
        this.chatWindowBtnIndicatorLandscape = chatWindowBtnIndicatorLandscape;
        this.manualQualityLayout = manualQualityLayout;
        this.autoQualityLayout = autoQualityLayout;
        this.doubtsBtnIndicator = doubtsBtnIndicator;
        this.doubtsBtnIndicatorLandscape = doubtsBtnIndicatorLandscape;
        this.doubtsIndicator = doubtsIndicator;
        this.doubtsSectionBtn = doubtsSectionBtn;
        this.handRaiseBtnIndicator = handRaiseBtnIndicator;
        this.handRaiseIndicator = handRaiseIndicator;
        this.handRaiseSectionBtn = handRaiseSectionBtn;
        this.handoutBtnIndicator = handoutBtnIndicator;
        this.handoutBtnIndicatorLandscape = handoutBtnIndicatorLandscape;
        this.handoutsIndicator = handoutsIndicator;
        this.handoutsSectionBtn = handoutsSectionBtn;
        this.ivChat = ivChat;
        this.ivDoubts = ivDoubts;
        this.ivHandRaise = ivHandRaise;
        this.ivHandout = ivHandout;
        this.ivSettings = ivSettings;
        this.ivWindowResizer = ivWindowResizer;
        this.playerControlsIcons = playerControlsIcons;
        this.controlsLayout = controlsLayout;
        this.qualityIndicatorText = qualityIndicatorText;
        this.qualitySettingBtn = qualitySettingBtn;
        this.qualitySettingBtnIndicator = qualitySettingBtnIndicator;
        this.qualitySettingBtnIndicatorLandscape = qualitySettingBtnIndicatorLandscape;
        this.windowResizerBtn = windowResizerBtn;
        this.windowResizerBtnIndicator = windowResizerBtnIndicator;
        this.windowResizerBtnIndicatorLandscape = windowResizerBtnIndicatorLandscape;
    }

    /**
     * The landscape implementation stores the model, ORs bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PlayerViewModel ViewModel);
}
