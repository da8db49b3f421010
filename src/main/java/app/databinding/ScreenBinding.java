/*
 * Declares the view references and the topic variable for a player screen layout: lists, buttons,
 * guidelines, flippers, Lottie animations, many text labels and image views, plus several nested
 * binding objects. The class only stores what its constructor receives. Handling of topic is left
 * to a subclass through the abstract setTopic. The binding component, root and local field count
 * go unchanged to ViewDataBinding, so rebinding and observation follow that base class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.stream.PlayerViewModel;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ScreenBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant and is read from this field at run time.
     */
    public static final int DEFAULT_VALUE;
    @Bindable
    public PlayerViewModel topic;
    public final RecyclerView messageList;
    public final RecyclerView secondaryList;
    public final AddaImageView avatarImage;
    public final View divider;
    public final LinearLayout headerLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ConstraintLayout contentLayout;
    public final ViewFlipper flipper;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageView iconImage;
    public final FrameLayout frameContainer;
    public final ConstraintLayout panelLayout;
    public final ConstraintLayout footerLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final AppCompatImageView firstIcon;
    public final FrameLayout secondFrame;
    /**
     * Fields typed as bindings hold whole nested binding objects, so their views are reached
     * through them; for example, innerBinding.itemList is the RecyclerView declared in
     * CoordinatorBinding.
     */
    public final CoordinatorBinding innerBinding;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final ConstraintLayout detailLayout;
    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;
    public final ConnectingLoadingBinding footerBinding;
    public final TextView ninthLabel;
    public final FrameLayout thirdFrame;
    public final TextView tenthLabel;
    public final PlayerControlsBinding progressBinding;
    public final ConstraintLayout bodyLayout;
    public final RecyclerListBinding toolbarBinding;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final LinearLayout firstList;
    public final LinearLayout secondList;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    public final AppCompatImageView thirdIcon;
    public final ConstraintLayout actionLayout;
    public final View firstDivider;
    public final AppCompatImageView fourthIcon;
    public final View secondDivider;
    public final TextView fifteenthLabel;
    public final TextView sixteenthLabel;
    public final LinearLayout summaryList;
    public final TextView seventeenthLabel;
    public final TextView eighteenthLabel;
    public final ConstraintLayout statusLayout;
    public final TextView nineteenthLabel;
    public final TextView twentiethLabel;
    public final PlayerOverlayBinding emptyBinding;
    public final ViewFlipper mainFlipper;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    public ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView messageList
        , RecyclerView secondaryList
        , AddaImageView avatarImage
        , View divider
        , LinearLayout headerLayout
        , AppCompatButton primaryButton
        , AppCompatButton secondaryButton
        , ConstraintLayout rootLayout
        , Guideline topGuideline
        , Guideline bottomGuideline
        , ConstraintLayout contentLayout
        , ViewFlipper flipper
        , TextView titleText
        , TextView subtitleText
        , AppCompatImageView iconImage
        , FrameLayout frameContainer
        , ConstraintLayout panelLayout
        , ConstraintLayout footerLayout
        , TextView firstLabel
        , TextView secondLabel
        , AppCompatImageView firstIcon
        , FrameLayout secondFrame
        , CoordinatorBinding innerBinding
        , TextView thirdLabel
        , TextView fourthLabel
        , TextView fifthLabel
        , TextView sixthLabel
        , TextView seventhLabel
        , TextView eighthLabel
        , ConstraintLayout detailLayout
        , LottieAnimationView firstAnimation
        , LottieAnimationView secondAnimation
        , ConnectingLoadingBinding footerBinding
        , TextView ninthLabel
        , FrameLayout thirdFrame
        , TextView tenthLabel
        , PlayerControlsBinding progressBinding
        , ConstraintLayout bodyLayout
        , RecyclerListBinding toolbarBinding
        , Guideline startGuideline
        , Guideline endGuideline
        , LinearLayout firstList
        , LinearLayout secondList
        , TextView eleventhLabel
        , TextView twelfthLabel
        , TextView thirteenthLabel
        , TextView fourteenthLabel
        , AppCompatImageView thirdIcon
        , ConstraintLayout actionLayout
        , View firstDivider
        , AppCompatImageView fourthIcon
        , View secondDivider
        , TextView fifteenthLabel
        , TextView sixteenthLabel
        , LinearLayout summaryList
        , TextView seventeenthLabel
        , TextView eighteenthLabel
        , ConstraintLayout statusLayout
        , TextView nineteenthLabel
        , TextView twentiethLabel
        , PlayerOverlayBinding emptyBinding
        , ViewFlipper mainFlipper
    ) {
        // Each argument is stored as given with no checks, so a null view passed here stays null
        // in its final field for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
        this.secondaryList = secondaryList;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.contentLayout = contentLayout;
        this.flipper = flipper;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstIcon = firstIcon;
        this.secondFrame = secondFrame;
        this.innerBinding = innerBinding;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.detailLayout = detailLayout;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.footerBinding = footerBinding;
        this.ninthLabel = ninthLabel;
        this.thirdFrame = thirdFrame;
        this.tenthLabel = tenthLabel;
        this.progressBinding = progressBinding;
        this.bodyLayout = bodyLayout;
        this.toolbarBinding = toolbarBinding;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstList = firstList;
        this.secondList = secondList;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.thirdIcon = thirdIcon;
        this.actionLayout = actionLayout;
        this.firstDivider = firstDivider;
        this.fourthIcon = fourthIcon;
        this.secondDivider = secondDivider;
        this.fifteenthLabel = fifteenthLabel;
        this.sixteenthLabel = sixteenthLabel;
        this.summaryList = summaryList;
        this.seventeenthLabel = seventeenthLabel;
        this.eighteenthLabel = eighteenthLabel;
        this.statusLayout = statusLayout;
        this.nineteenthLabel = nineteenthLabel;
        this.twentiethLabel = twentiethLabel;
        this.emptyBinding = emptyBinding;
        this.mainFlipper = mainFlipper;
    }
    /**
     * The field above only holds the value; a concrete subclass implements this to store it and
     * trigger whatever view updates its layout needs.
     */
    public abstract void setTopic(PlayerViewModel Topic);
}
