/*
 * Binds a player screen layout to a PlayerViewModel. mapBindings collects the layout's views into
 * a 64-slot array, and the constructor passes them to ScreenBinding. executeBindings then reads
 * the model's LiveData fields and turns them into visibilities, texts and an avatar image. The
 * long dirtyFlags is the shared state: each onChange handler sets bit n for local field id n,
 * setTopic sets 0x20000 and invalidateAll sets 0x40000, all under the object lock. executeBindings
 * takes and clears those bits, and only view groups whose mask intersects them are rewritten. Five
 * included child bindings get the same topic, lifecycle owner and invalidation, and are executed
 * after this binding's own views.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.BindingAdapters;
import com.cynerix.ivs.player.entity.PollQuestionModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import model.ChatUserState;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.chat.stream.PlayerViewModel;

/**
 * Most view fields come from ScreenBinding through the long super call. This class adds only the
 * three views its bindings write directly, plus the static tables mapBindings needs.
 */
public final class PlayerLayoutBinding extends ScreenBinding {
    /**
     * Tells mapBindings which view positions host included layouts and which binding slot each
     * included layout's binding lands in. For example, slot 25 holds the view_loading binding,
     * which the constructor casts to ConnectingLoadingBinding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding expression to fixed slots 30 to 63, so mapBindings can
     * still place those views into the bindings array.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Bits 0 to 16 mark a changed local field with the same id. Bit 17 (0x20000) marks a new topic
     * and bit 18 (0x40000) a full invalidation. executeBindings ORs higher bits only into its
     * local copy, never into this field.
     */
    public long dirtyFlags;
    public final View overlayView;
    public final LinearLayout audioMuteContainer;
    public final TextView audioMuteText;

    /**
     * mapBindings walks the tree under root and fills an array of 64 slots, matching the size
     * given to INCLUDES. Views with binding tags go to their layout index, included layouts go to
     * the slots set in INCLUDES, and the ids in viewIdToIndex go to slots 30 to 63.
     */
    public PlayerLayoutBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, INCLUDES, viewIdToIndex));
    }

    /**
     * The 17 equals the number of local field ids, 0 to 16, that onFieldChange dispatches. Each
     * cast relies on the slot index matching the view's position in the layout, so any layout
     * change must keep these indexes in step. Arguments passed as null have no view in this
     * layout.
     */
    private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17, (RecyclerView) bindings[53], null, (AddaImageView) bindings[4], (View) bindings[63], (LinearLayout) bindings[15], (AppCompatButton) bindings[60], (AppCompatButton) bindings[21], (ConstraintLayout) bindings[23], (Guideline) bindings[61], (Guideline) bindings[62], (ConstraintLayout) bindings[3], (ViewFlipper) bindings[24], (TextView) bindings[17], null, (AppCompatImageView) bindings[47], (FrameLayout) bindings[57], (ConstraintLayout) bindings[58], (ConstraintLayout) bindings[54], (TextView) bindings[59], (TextView) bindings[20], (AppCompatImageView) bindings[39], (FrameLayout) bindings[31], (CoordinatorBinding) bindings[27], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[42], (TextView) bindings[45], (TextView) bindings[40], (TextView) bindings[43], null, (LottieAnimationView) bindings[22], null, (ConnectingLoadingBinding) bindings[25], (TextView) bindings[7], (FrameLayout) bindings[30], (TextView) bindings[5], (PlayerControlsBinding) bindings[29], (ConstraintLayout) bindings[35], (RecyclerListBinding) bindings[28], (Guideline) bindings[55], (Guideline) bindings[56], (LinearLayout) bindings[51], null, (TextView) bindings[18], null, (TextView) bindings[41], (TextView) bindings[44], (AppCompatImageView) bindings[46], (ConstraintLayout) bindings[2], (View) bindings[50], (AppCompatImageView) bindings[16], (View) bindings[6], (TextView) bindings[52], null, null, (TextView) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[9], (TextView) bindings[33], (TextView) bindings[34], (PlayerOverlayBinding) bindings[26], (ViewFlipper) bindings[1]);
        // Sets every bit for the moment. invalidateAll at the end of the constructor replaces the
        // value with 0x40000, which every write group's mask includes.
        this.dirtyFlags = -1L;
        // Clearing the tag removes the placeholder tag the layout used to mark this view for
        // binding, leaving the view's tag free for other code.
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.flipper.setTag(null);
        this.titleText.setTag(null);
        this.secondLabel.setTag(null);
        // Attaches the included binding as a child of this one. This is needed before lifecycle
        // owner, invalidation and execution are forwarded to it below.
        setContainedBinding(this.innerBinding);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.firstAnimation.setTag(null);
        setContainedBinding(this.footerBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // overlayView, audioMuteContainer and audioMuteText are declared in this class rather than
        // in ScreenBinding, so they are assigned here after super returns. They are final, so each
        // is set exactly once.
        this.overlayView = (View) bindings[13];
        this.overlayView.setTag(null);
        this.audioMuteContainer = (LinearLayout) bindings[19];
        this.audioMuteContainer.setTag(null);
        this.audioMuteText = (TextView) bindings[8];
        this.audioMuteText.setTag(null);
        this.ninthLabel.setTag(null);
        this.tenthLabel.setTag(null);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.toolbarBinding);
        this.eleventhLabel.setTag(null);
        this.actionLayout.setTag(null);
        this.fourthIcon.setTag(null);
        this.secondDivider.setTag(null);
        this.seventeenthLabel.setTag(null);
        this.eighteenthLabel.setTag(null);
        this.statusLayout.setTag(null);
        setContainedBinding(this.emptyBinding);
        this.mainFlipper.setTag(null);
        // Links root to this binding. invalidateAll then schedules the first full pass, so views
        // show defaults until a topic is set.
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(64);
        // View index 1 includes view_loading, with its binding in slot 25. Index 2 includes two
        // layouts, filling slots 26 and 27, and indexes 23 and 24 fill slots 29 and 28. These
        // slots are the ones cast to child binding types in the constructor.
        INCLUDES.setIncludes(1, new String[]{"view_loading"}, new int[]{25}, new int[]{LayoutResources.view_loading});
        INCLUDES.setIncludes(2, new String[]{"view_video_player", "key_notes_layout"}, new int[]{26, 27}, new int[]{LayoutResources.view_video_player, LayoutResources.key_notes_layout});
        INCLUDES.setIncludes(23, new String[]{"view_player_controls"}, new int[]{29}, new int[]{LayoutResources.view_player_controls});
        INCLUDES.setIncludes(24, new String[]{"player_quality_sheet"}, new int[]{28}, new int[]{LayoutResources.player_quality_sheet});
        // Each entry places a plain view id into a fixed slot. The constructor casts slots by
        // these numbers, so changing an entry's slot means changing the matching cast.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.pdfFragmentContainer, 30);
        viewIdToIndex.put(ViewIds.ivsStagesFragmentContainer, 31);
        viewIdToIndex.put(ViewIds.userDetailsLayout, 32);
        viewIdToIndex.put(ViewIds.user_email, 33);
        viewIdToIndex.put(ViewIds.user_phone, 34);
        viewIdToIndex.put(ViewIds.playerDummyView, 35);
        viewIdToIndex.put(ViewIds.audioMuteIv, 36);
        viewIdToIndex.put(ViewIds.audioMuteTv, 37);
        viewIdToIndex.put(ViewIds.dummyAudioMuteTv, 38);
        viewIdToIndex.put(ViewIds.ivBack, 39);
        viewIdToIndex.put(ViewIds.liveTag, 40);
        viewIdToIndex.put(ViewIds.recordedTag, 41);
        viewIdToIndex.put(ViewIds.liveCount, 42);
        viewIdToIndex.put(ViewIds.liveTagLandscape, 43);
        viewIdToIndex.put(ViewIds.recordedTagLandscape, 44);
        viewIdToIndex.put(ViewIds.liveCountLandscape, 45);
        viewIdToIndex.put(ViewIds.reportIssue, 46);
        viewIdToIndex.put(ViewIds.flcShareBtn, 47);
        viewIdToIndex.put(ViewIds.keyMomentsTagView, 48);
        viewIdToIndex.put(ViewIds.bookmarkTitle, 49);
        viewIdToIndex.put(ViewIds.sheetBackground, 50);
        viewIdToIndex.put(ViewIds.quizRoot, 51);
        viewIdToIndex.put(ViewIds.timer, 52);
        viewIdToIndex.put(ViewIds.answerView, 53);
        viewIdToIndex.put(ViewIds.freeRenleRelBarLandscape, 54);
        viewIdToIndex.put(ViewIds.pollLeftGuideline, 55);
        viewIdToIndex.put(ViewIds.pollRightGuideline, 56);
        viewIdToIndex.put(ViewIds.fragmentContainer, 57);
        viewIdToIndex.put(ViewIds.freeRenleRelBar, 58);
        viewIdToIndex.put(ViewIds.freeRenleRelTitle, 59);
        viewIdToIndex.put(ViewIds.buyNowButton, 60);
        viewIdToIndex.put(ViewIds.chatWindowGuideline, 61);
        viewIdToIndex.put(ViewIds.chatWindowGuidelineLandscape, 62);
        viewIdToIndex.put(ViewIds.blurView, 63);
    }

    @Override
    public final void setTopic(PlayerViewModel topic) {
        // The lock matches the one used by the onChange handlers and executeBindings. Without it,
        // setting bit 17 (131072, 0x20000) could be lost while executeBindings is reading and
        // clearing the flags.
        this.topic = topic;
        synchronized (this) {
            this.dirtyFlags |= 131072;
        }
        // Property id 4 is the same id that setVariable accepts for the topic. requestRebind then
        // schedules executeBindings rather than running it inline.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // Each bit of dirtyFlags marks a changed input or a derived branch that must be evaluated again.
    @Override
    public final void executeBindings() {
        // Copies the flags and resets the field atomically. Any change arriving after this point
        // sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The topic is read once for the whole pass. A null topic yields null LiveData everywhere,
        // so every derived boolean falls back to false and every string to null.
        PlayerViewModel topic = this.topic;
        // Stays false throughout and is the value used for fourthLabel whenever its condition does
        // not hold.
        boolean fallback = false;
        ChatUserState userState;
        boolean isRecordingOn;
        boolean pollSubmitted;
        boolean notAutoQuality;
        String pollDescription;
        String eighteenthLabelText;
        int mutedVisibility;
        String seventeenthLabelText;
        Boolean autoQualityValue;
        int labelVisibility;
        int dividerVisibility;
        int avatarVisibility;
        boolean isSelf;
        int seekableVisibility;
        String imageUrl;
        int nameVisibility;
        boolean notQuickPoll;
        String activeUsers;
        Boolean pollResultValue;
        int pollResultVisibility;
        LiveData<Boolean> autoQualityLiveData;
        boolean isAutoQuality;
        int overlayHiddenVisibility;
        int overlayVisibility;
        LiveData<Boolean> pollResultLiveData;
        boolean isPollResult;
        int bufferingVisibility;
        // 0x7cfba covers bits 1, 3, 4, 5, 7, 8, 9, 10, 11, 14, 15 and 16 plus the topic and
        // invalidation bits. If none of them is set, the else branch supplies defaults, and no
        // write group below will fire for them.
        if ((0x7cfbaL & dirtyFlags) != 0L) {
            // 0x60008 is 0x40000 (invalidateAll) plus 0x20000 (setTopic) plus 0x8 (field 3,
            // pollResultLiveData). A new topic, a full invalidation or a poll-result change all
            // re-read the value.
            long pollResultDirty = dirtyFlags & 0x60008L;
            if (pollResultDirty != 0L) {
                if (topic != null) {
                    pollResultLiveData = topic.pollResultLiveData;
                } else {
                    pollResultLiveData = null;
                }
                // Observes the LiveData under local id 3, so its changes come back through
                // onFieldChange case 3 and set bit 8. Registering null drops any earlier observer
                // for that id.
                updateLiveDataRegistration(3, pollResultLiveData);
                if (pollResultLiveData != null) {
                    pollResultValue = pollResultLiveData.getValue();
                } else {
                    pollResultValue = null;
                }
                // safeUnbox maps a null Boolean to false, so an unset LiveData reads as "no
                // result".
                isPollResult = ViewDataBinding.safeUnbox(pollResultValue);
                if (pollResultDirty != 0L) {
                    if (isPollResult) {
                        // Marks which branch of the poll-result value was taken: bit 52 for true,
                        // bit 51 for false. These high bits exist only in the local copy and steer
                        // later conditional reads.
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. This value is later applied to
                // firstAnimation.
                if (isPollResult) {
                    pollResultVisibility = 0;
                } else {
                    pollResultVisibility = 8;
                }
            } else {
                // The defaults here are never written to a view, because firstAnimation is only
                // updated when 0x60008 is dirty.
                pollResultVisibility = 0;
                isPollResult = false;
                pollResultLiveData = null;
                pollResultValue = null;
            }
            // 0x60010 adds bit 4 (isSeekableLiveData). headerLayout is GONE unless the stream
            // reports itself seekable.
            long seekableDirty = dirtyFlags & 0x60010L;
            if (seekableDirty != 0L) {
                LiveData<Boolean> seekableLiveData;
                if (topic != null) {
                    seekableLiveData = topic.isSeekableLiveData;
                } else {
                    seekableLiveData = null;
                }
                updateLiveDataRegistration(4, seekableLiveData);
                boolean isSeekable = ViewDataBinding.safeUnbox(seekableLiveData != null ? seekableLiveData.getValue() : null);
                if (seekableDirty != 0L) {
                    dirtyFlags |= isSeekable ? 16777216L : 8388608L;
                }
                if (!isSeekable) {
                    seekableVisibility = 8;
                } else {
                    seekableVisibility = 0;
                }
            } else {
                seekableVisibility = 0;
            }
            // currentTitle and currentSubtitle are plain fields, not LiveData, so they are re-read
            // only on setTopic or invalidateAll. Changing them alone does not refresh the labels.
            if ((dirtyFlags & 0x60000L) != 0L) {
                String currentSubtitle;
                String currentTitle;
                if (topic != null) {
                    currentSubtitle = topic.currentSubtitle;
                    currentTitle = topic.currentTitle;
                } else {
                    currentTitle = null;
                    currentSubtitle = null;
                }
                Resources resources = this.eighteenthLabel.getResources();
                int topicByTeacher = StringIds.topic_by_teacher;
                // The subtitle is passed as the first format argument and the title as the second.
                // The same text is built once for each label from that label's own Resources.
                eighteenthLabelText = resources.getString(topicByTeacher, currentSubtitle, currentTitle);
                seventeenthLabelText = this.seventeenthLabel.getResources().getString(topicByTeacher, currentSubtitle, currentTitle);
            } else {
                seventeenthLabelText = null;
                eighteenthLabelText = null;
            }
            // 0x60100 adds bit 8 (metadataLiveData). Everything derived from ChatUserState below
            // is recomputed only when this mask hits.
            long metadataDirty = dirtyFlags & 0x60100L;
            if (metadataDirty != 0L) {
                LiveData<ChatUserState> metadataLiveData;
                if (topic != null) {
                    metadataLiveData = topic.metadataLiveData;
                } else {
                    metadataLiveData = null;
                }
                updateLiveDataRegistration(8, metadataLiveData);
                if (metadataLiveData != null) {
                    userState = metadataLiveData.getValue();
                } else {
                    userState = null;
                }
                boolean notificationEnabled;
                boolean isModerator;
                boolean isMuted;
                boolean nameHidden;
                // A null user state leaves every flag false and the image URL and active-user text
                // null. The result is a visible avatar, a hidden active-user label and a visible
                // contentLayout.
                if (userState != null) {
                    isSelf = userState.isSelf;
                    notificationEnabled = userState.isNotificationEnabled();
                    isModerator = userState.isModerator;
                    imageUrl = userState.imageUrl;
                    isMuted = userState.isMuted;
                    nameHidden = userState.isNameHidden();
                    activeUsers = userState.getActiveUsers();
                } else {
                    isMuted = false;
                    nameHidden = false;
                    isModerator = false;
                    isSelf = false;
                    notificationEnabled = false;
                    imageUrl = null;
                    activeUsers = null;
                }
                if (metadataDirty != 0L) {
                    // Records whether the user is self (bit 56) or not (bit 55). The not-self bit
                    // lets displayName take userName, and the self case is replaced later by a
                    // string resource.
                    if (isSelf) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x60100L) != 0L) {
                    dirtyFlags |= notificationEnabled ? 274878955520L : 137439477760L;
                }
                if ((dirtyFlags & 0x60100L) != 0L) {
                    dirtyFlags |= isModerator ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 0x60100L) != 0L) {
                    dirtyFlags |= nameHidden ? 67108864L : 33554432L;
                }
                // Enabled notifications show tenthLabel, the active-user text, and make the avatar
                // INVISIBLE (4), so it keeps its layout space. Disabled notifications do the
                // reverse.
                if (notificationEnabled) {
                    labelVisibility = 0;
                } else {
                    labelVisibility = 8;
                }
                if (notificationEnabled) {
                    avatarVisibility = 4;
                } else {
                    avatarVisibility = 0;
                }
                // secondDivider is VISIBLE only for moderators, otherwise GONE.
                if (isModerator) {
                    dividerVisibility = 0;
                } else {
                    dividerVisibility = 8;
                }
                boolean notMuted = !isMuted;
                // The same nameVisibility is applied to both audioMuteText and ninthLabel.
                if (nameHidden) {
                    nameVisibility = 8;
                } else {
                    nameVisibility = 0;
                }
                if ((dirtyFlags & 0x60100L) != 0L) {
                    dirtyFlags |= notMuted ? 18014398509481984L : 9007199254740992L;
                }
                // The visibility is inverted relative to the mute state. For example, isMuted true
                // gives notMuted false and mutedVisibility 0, so contentLayout is shown. Not muted
                // gives INVISIBLE.
                if (notMuted) {
                    mutedVisibility = 4;
                } else {
                    mutedVisibility = 0;
                }
            } else {
                nameVisibility = 0;
                labelVisibility = 0;
                isSelf = false;
                mutedVisibility = 0;
                avatarVisibility = 0;
                dividerVisibility = 0;
                imageUrl = null;
                userState = null;
                activeUsers = null;
            }
            // 0x70200 includes bit 16 (isAutoQuality) as well as bit 9 (recording). titleVisible
            // combines both values, so a change in either must re-read the recording state.
            long recordingDirty = dirtyFlags & 0x70200L;
            if (recordingDirty != 0L) {
                LiveData<Boolean> recordingOnLiveData;
                if (topic != null) {
                    recordingOnLiveData = topic.isRecordingOnLiveData;
                } else {
                    recordingOnLiveData = null;
                }
                updateLiveDataRegistration(9, recordingOnLiveData);
                isRecordingOn = ViewDataBinding.safeUnbox(recordingOnLiveData != null ? recordingOnLiveData.getValue() : null);
                if (recordingDirty != 0L) {
                    if (isRecordingOn) {
                        // The recording-on bit (0x10000000) later triggers a re-read of auto
                        // quality. That covers passes where only bit 9 changed and the
                        // auto-quality block was skipped.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                isRecordingOn = false;
            }
            // 0x60400 adds bit 10 (isBufferingLiveData). overlayView and statusLayout share the
            // resulting visibility: GONE unless buffering.
            long bufferingDirty = dirtyFlags & 0x60400L;
            if (bufferingDirty != 0L) {
                LiveData<Boolean> bufferingLiveData;
                if (topic != null) {
                    bufferingLiveData = topic.isBufferingLiveData;
                } else {
                    bufferingLiveData = null;
                }
                updateLiveDataRegistration(10, bufferingLiveData);
                boolean isBuffering = ViewDataBinding.safeUnbox(bufferingLiveData != null ? bufferingLiveData.getValue() : null);
                if (bufferingDirty != 0L) {
                    dirtyFlags |= isBuffering ? 17592186044416L : 8796093022208L;
                }
                if (!isBuffering) {
                    bufferingVisibility = 8;
                } else {
                    bufferingVisibility = 0;
                }
            } else {
                bufferingVisibility = 0;
            }
            // 0x64808 combines bits 3, 11 and 14: poll result, poll model and submitted flag.
            // pollVisibility depends on all three, so a change in any of them re-reads the poll
            // model.
            long pollDirty = dirtyFlags & 0x64808L;
            if (pollDirty != 0L) {
                LiveData<PollQuestionModel> pollLiveData;
                if (topic != null) {
                    pollLiveData = topic.pollLiveData;
                } else {
                    pollLiveData = null;
                }
                updateLiveDataRegistration(11, pollLiveData);
                PollQuestionModel poll;
                if (pollLiveData != null) {
                    poll = pollLiveData.getValue();
                } else {
                    poll = null;
                }
                // Description and quick-poll flag are taken only when the poll model itself, the
                // topic or the invalidation bit is dirty. eleventhLabel is written only under that
                // same 0x60800 mask, so the defaults used on other passes never reach the view.
                if ((dirtyFlags & 0x60800L) != 0L && poll != null) {
                    notQuickPoll = poll.isNotQuickPoll();
                    pollDescription = poll.getPoll_description();
                } else {
                    notQuickPoll = false;
                    pollDescription = null;
                }
                if (poll != null) {
                    pollSubmitted = poll.isSubmitted();
                } else {
                    pollSubmitted = false;
                }
                if (pollDirty != 0L) {
                    if (pollSubmitted) {
                        // Bit 40 marks a poll the model reports as submitted. Only then is
                        // isPollSubmittedLiveData consulted further down.
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                pollSubmitted = false;
                notQuickPoll = false;
                pollDescription = null;
            }
            // 0x68000 adds bit 15 (isOverlayVisibleLiveData). rootLayout follows the flag, while
            // fourthIcon gets the opposite visibility.
            long overlayDirty = dirtyFlags & 0x68000L;
            if (overlayDirty != 0L) {
                LiveData<Boolean> overlayVisibleLiveData;
                if (topic != null) {
                    overlayVisibleLiveData = topic.isOverlayVisibleLiveData;
                } else {
                    overlayVisibleLiveData = null;
                }
                updateLiveDataRegistration(15, overlayVisibleLiveData);
                boolean isOverlayVisible = ViewDataBinding.safeUnbox(overlayVisibleLiveData != null ? overlayVisibleLiveData.getValue() : null);
                if (overlayDirty != 0L) {
                    dirtyFlags |= isOverlayVisible ? 17184063488L : 8592031744L;
                }
                if (isOverlayVisible) {
                    overlayVisibility = 0;
                } else {
                    overlayVisibility = 8;
                }
                if (isOverlayVisible) {
                    overlayHiddenVisibility = 8;
                } else {
                    overlayHiddenVisibility = 0;
                }
            } else {
                overlayHiddenVisibility = 0;
                overlayVisibility = 0;
            }
            // 0x700a2 adds bits 1, 5, 7 and 16. Auto quality is re-read whenever buffering status,
            // poll open, live or auto quality itself changes, because each derived label combines
            // one of those values with it.
            if ((dirtyFlags & 0x700a2L) != 0L) {
                if (topic != null) {
                    autoQualityLiveData = topic.isAutoQualityLiveData;
                } else {
                    autoQualityLiveData = null;
                }
                updateLiveDataRegistration(16, autoQualityLiveData);
                if (autoQualityLiveData != null) {
                    autoQualityValue = autoQualityLiveData.getValue();
                } else {
                    autoQualityValue = null;
                }
                isAutoQuality = ViewDataBinding.safeUnbox(autoQualityValue);
                // 0x70022 is the group for the poll-open and buffering-status labels, and 0x70080
                // is the group for the live button. Each records its own true or false branch bit
                // for auto quality.
                if ((dirtyFlags & 0x70022L) != 0L) {
                    if (isAutoQuality) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x70080L) != 0L) {
                    if (isAutoQuality) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                long notAutoQualityDirty = dirtyFlags & 0x70022L;
                if (notAutoQualityDirty != 0L) {
                    notAutoQuality = !isAutoQuality;
                    if (notAutoQualityDirty != 0L) {
                        if (notAutoQuality) {
                            // Bit 42 marks auto quality being off. That is the only case in which
                            // isPollOpenLiveData is read in the next block.
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                } else {
                    notAutoQuality = false;
                }
            } else {
                isAutoQuality = false;
                notAutoQuality = false;
                autoQualityLiveData = null;
                autoQualityValue = null;
            }
        } else {
            labelVisibility = 0;
            overlayHiddenVisibility = 0;
            avatarVisibility = 0;
            nameVisibility = 0;
            overlayVisibility = 0;
            pollResultVisibility = 0;
            dividerVisibility = 0;
            mutedVisibility = 0;
            seekableVisibility = 0;
            isSelf = false;
            isPollResult = false;
            notQuickPoll = false;
            isRecordingOn = false;
            bufferingVisibility = 0;
            pollSubmitted = false;
            isAutoQuality = false;
            notAutoQuality = false;
            activeUsers = null;
            imageUrl = null;
            userState = null;
            autoQualityValue = null;
            autoQualityLiveData = null;
            pollResultLiveData = null;
            pollResultValue = null;
            eighteenthLabelText = null;
            seventeenthLabelText = null;
            pollDescription = null;
        }
        // userName is taken only on the not-self branch. For self users it is replaced by a string
        // resource further down.
        String displayName = (dirtyFlags & 0x80000000000000L) != 0L && userState != null ? userState.userName : null;
        boolean isPollOpen;
        boolean isPollSubmitted;
        Boolean pollOpenValue;
        LiveData<Boolean> pollOpenLiveData;
        // 0x50010000000 is the union of three branch bits: auto quality off, poll model submitted,
        // and recording on. Each of them unlocks a follow-up read.
        if ((dirtyFlags & 0x50010000000L) != 0L) {
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (topic != null) {
                    pollOpenLiveData = topic.isPollOpenLiveData;
                } else {
                    pollOpenLiveData = null;
                }
                updateLiveDataRegistration(5, pollOpenLiveData);
                if (pollOpenLiveData != null) {
                    pollOpenValue = pollOpenLiveData.getValue();
                } else {
                    pollOpenValue = null;
                }
                isPollOpen = ViewDataBinding.safeUnbox(pollOpenValue);
            } else {
                isPollOpen = false;
                pollOpenValue = null;
                pollOpenLiveData = null;
            }
            // Only a poll the model reports as submitted reads isPollSubmittedLiveData. When that
            // LiveData says false, bit 57 triggers a fresh read of the poll result below.
            long submittedDirty = dirtyFlags & 0x10000000000L;
            if (submittedDirty != 0L) {
                LiveData<Boolean> pollSubmittedLiveData;
                if (topic != null) {
                    pollSubmittedLiveData = topic.isPollSubmittedLiveData;
                } else {
                    pollSubmittedLiveData = null;
                }
                updateLiveDataRegistration(14, pollSubmittedLiveData);
                isPollSubmitted = ViewDataBinding.safeUnbox(pollSubmittedLiveData != null ? pollSubmittedLiveData.getValue() : null);
                if (submittedDirty != 0L) {
                    if (isPollSubmitted) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
            } else {
                isPollSubmitted = false;
            }
            // When recording is on but the auto-quality block above did not run, auto quality is
            // read here. If the LiveData is null, the earlier autoQualityValue is used instead.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (topic != null) {
                    autoQualityLiveData = topic.isAutoQualityLiveData;
                }
                updateLiveDataRegistration(16, autoQualityLiveData);
                isAutoQuality = ViewDataBinding.safeUnbox(autoQualityLiveData != null ? autoQualityLiveData.getValue() : autoQualityValue);
                if ((dirtyFlags & 0x70022L) != 0L) {
                    if (isAutoQuality) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x70080L) != 0L) {
                    if (isAutoQuality) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
        } else {
            isPollSubmitted = false;
            isPollOpen = false;
            pollOpenLiveData = null;
            pollOpenValue = null;
        }
        boolean titleVisible;
        // Example: recording on and auto quality on make titleText visible. Recording off hides it
        // regardless of auto quality.
        if ((dirtyFlags & 0x70200L) != 0L) {
            titleVisible = isRecordingOn ? isAutoQuality : false;
        } else {
            titleVisible = false;
        }
        long comboDirty = dirtyFlags & 0x70022L;
        boolean manualPollOpen;
        // manualPollOpen is true only when auto quality is off and the poll is open. Its true bit
        // (0x1000000000000) is what allows bufferingStatusLiveData to be read next.
        if (comboDirty != 0L) {
            if (notAutoQuality) {
                manualPollOpen = isPollOpen;
            } else {
                manualPollOpen = false;
            }
            if (comboDirty != 0L) {
                if (manualPollOpen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        } else {
            manualPollOpen = false;
        }
        // For the self user, the name label shows the you_ivs string resource instead of userName.
        // When metadata is not dirty, the value is null, but ninthLabel is not written in that
        // case.
        if ((dirtyFlags & 0x60100L) != 0L) {
            if (isSelf) {
                displayName = this.ninthLabel.getResources().getString(StringIds.you_ivs);
            }
        } else {
            displayName = null;
        }
        boolean isBufferingStatus;
        Boolean bufferingStatusValue;
        LiveData<Boolean> bufferingStatusLiveData;
        // Buffering status is read here only for the manual-poll case. The auto-quality case reads
        // it later under bit 46.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (topic != null) {
                bufferingStatusLiveData = topic.bufferingStatusLiveData;
            } else {
                bufferingStatusLiveData = null;
            }
            updateLiveDataRegistration(1, bufferingStatusLiveData);
            if (bufferingStatusLiveData != null) {
                bufferingStatusValue = bufferingStatusLiveData.getValue();
            } else {
                bufferingStatusValue = null;
            }
            isBufferingStatus = ViewDataBinding.safeUnbox(bufferingStatusValue);
        } else {
            isBufferingStatus = false;
            bufferingStatusLiveData = null;
            bufferingStatusValue = null;
        }
        // Runs when the poll model says submitted but isPollSubmittedLiveData says not. In that
        // case the poll result decides, falling back to the value read in the first block.
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            if (topic != null) {
                pollResultLiveData = topic.pollResultLiveData;
            }
            updateLiveDataRegistration(3, pollResultLiveData);
            isPollResult = ViewDataBinding.safeUnbox(pollResultLiveData != null ? pollResultLiveData.getValue() : pollResultValue);
            if ((dirtyFlags & 0x60008L) != 0L) {
                if (isPollResult) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        // Bit 30 marks auto quality on. Poll-open state is needed then for the auto-quality label
        // pair as well.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (topic != null) {
                pollOpenLiveData = topic.isPollOpenLiveData;
            }
            updateLiveDataRegistration(5, pollOpenLiveData);
            isPollOpen = ViewDataBinding.safeUnbox(pollOpenLiveData != null ? pollOpenLiveData.getValue() : pollOpenValue);
        }
        boolean isLive;
        // isLive is read only when auto quality is on, the only case in which it can make
        // secondaryButton visible.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            LiveData<Boolean> liveLiveData;
            if (topic != null) {
                liveLiveData = topic.isLiveLiveData;
            } else {
                liveLiveData = null;
            }
            updateLiveDataRegistration(7, liveLiveData);
            isLive = ViewDataBinding.safeUnbox(liveLiveData != null ? liveLiveData.getValue() : null);
        } else {
            isLive = false;
        }
        long labelsDirty = dirtyFlags & 0x70022L;
        boolean thirdLabelVisible;
        if (labelsDirty != 0L) {
            // From here on, isPollOpen means auto quality on and poll open. thirdLabel takes
            // manual poll open combined with buffering status.
            if (!isAutoQuality) {
                isPollOpen = false;
            }
            thirdLabelVisible = manualPollOpen ? isBufferingStatus : false;
            if (labelsDirty != 0L) {
                if (isPollOpen) {
                    // Bit 46 marks the auto-quality-and-poll-open case, which gates the second
                    // buffering-status read below.
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            thirdLabelVisible = false;
            isPollOpen = false;
        }
        // After this line, isLive holds live and auto quality together, so secondaryButton is
        // hidden whenever auto quality is off.
        if ((dirtyFlags & 0x70080L) == 0L || !isAutoQuality) {
            isLive = false;
        }
        // When the model reports submitted, a true isPollSubmittedLiveData forces the result flag
        // true. Otherwise the flag keeps the poll-result value.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (isPollSubmitted) {
                isPollResult = true;
            }
        } else {
            isPollResult = false;
        }
        long pollVisibilityDirty = dirtyFlags & 0x64808L;
        int pollVisibility;
        if (pollVisibilityDirty != 0L) {
            // Example: the poll model is not submitted, so the result flag is cleared and
            // audioMuteContainer stays VISIBLE. Submitted with a result hides it (GONE).
            if (!pollSubmitted) {
                isPollResult = false;
            }
            if (pollVisibilityDirty != 0L) {
                dirtyFlags |= isPollResult ? 1125899906842624L : 562949953421312L;
            }
            pollVisibility = isPollResult ? 8 : 0;
        } else {
            pollVisibility = 0;
        }
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (topic != null) {
                bufferingStatusLiveData = topic.bufferingStatusLiveData;
            }
            updateLiveDataRegistration(1, bufferingStatusLiveData);
            isBufferingStatus = ViewDataBinding.safeUnbox(bufferingStatusLiveData != null ? bufferingStatusLiveData.getValue() : bufferingStatusValue);
        }
        long fourthLabelDirty = dirtyFlags & 0x70022L;
        // fourthLabel is visible only when auto quality is on, the poll is open and buffering
        // status is true. In every other case it takes the false fallback.
        boolean fourthLabelVisible = fourthLabelDirty != 0L && isPollOpen ? isBufferingStatus : fallback;
        // Each write group fires only when its mask meets the dirty bits. Views in groups that did
        // not fire keep whatever the previous pass set.
        if ((dirtyFlags & 0x60100L) != 0L) {
            BindingAdapters.loadImage(this.avatarImage, imageUrl);
            this.avatarImage.setVisibility(avatarVisibility);
            this.contentLayout.setVisibility(mutedVisibility);
            this.audioMuteText.setVisibility(nameVisibility);
            this.ninthLabel.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.ninthLabel, displayName);
            TextViewBindingAdapter.setText(this.tenthLabel, activeUsers);
            this.tenthLabel.setVisibility(labelVisibility);
            this.secondDivider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            this.headerLayout.setVisibility(seekableVisibility);
        }
        if ((dirtyFlags & 0x70080L) != 0L) {
            // The adapter receives the combined live and auto-quality flag rather than a View
            // visibility constant.
            BindingAdapters.setVisible(this.secondaryButton, isLive);
        }
        if ((0x68000L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(overlayVisibility);
            this.fourthIcon.setVisibility(overlayHiddenVisibility);
        }
        if ((dirtyFlags & 0x70200L) != 0L) {
            BindingAdapters.setVisible(this.titleText, titleVisible);
        }
        // 0x70000 covers topic, invalidation and auto quality, so secondLabel follows auto quality
        // directly.
        if ((0x70000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.secondLabel, isAutoQuality);
        }
        if (fourthLabelDirty != 0L) {
            BindingAdapters.setVisible(this.thirdLabel, thirdLabelVisible);
            BindingAdapters.setVisible(this.fourthLabel, fourthLabelVisible);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            this.firstAnimation.setVisibility(pollResultVisibility);
        }
        // The child bindings get the same topic only when it or the invalidation bit changed. The
        // two topic texts are written in the same group.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.footerBinding.setTopic(topic);
            this.progressBinding.setTopic(topic);
            TextViewBindingAdapter.setText(this.seventeenthLabel, seventeenthLabelText);
            TextViewBindingAdapter.setText(this.eighteenthLabel, eighteenthLabelText);
            this.emptyBinding.setTopic(topic);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            this.overlayView.setVisibility(bufferingVisibility);
            this.statusLayout.setVisibility(bufferingVisibility);
        }
        // The poll container shares the poll model's mask, including the submitted and result bits
        // it depends on.
        if ((dirtyFlags & 0x64808L) != 0L) {
            this.audioMuteContainer.setVisibility(pollVisibility);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            BindingAdapters.setVisible(this.eleventhLabel, notQuickPoll);
            TextViewBindingAdapter.setText(this.eleventhLabel, pollDescription);
        }
        // Child bindings run after this binding's views are written. Each child clears and applies
        // its own dirty bits in turn.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.emptyBinding);
        ViewDataBinding.executeBindingsOn(this.innerBinding);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in this binding or in any of the five child bindings counts as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerBinding.hasPendingBindings() || this.emptyBinding.hasPendingBindings() || this.innerBinding.hasPendingBindings() || this.toolbarBinding.hasPendingBindings() || this.progressBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Bit 18 alone is enough, because every write
            // group's mask contains 0x40000, so one full pass follows.
            this.dirtyFlags = 262144;
        }
        // Children are invalidated as well, so a full refresh reaches their views too.
        this.footerBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        this.innerBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the id passed to updateLiveDataRegistration, and each case maps id n
        // to dirty bit 1 << n. Ids without a case return false, and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeRecyclerListBinding((RecyclerListBinding) object, fieldId);
            case 1:
                return onChangeBufferingStatusLiveData((LiveData) object, fieldId);
            case 2:
                return onChangePlayerOverlayBinding((PlayerOverlayBinding) object, fieldId);
            case 3:
                return onChangePollResultLiveData((LiveData) object, fieldId);
            case 4:
                return onChangeIsSeekableLiveData((LiveData) object, fieldId);
            case 5:
                return onChangeIsPollOpenLiveData((LiveData) object, fieldId);
            case 6:
                return onChangePlayerControlsBinding((PlayerControlsBinding) object, fieldId);
            case 7:
                return onChangeIsLiveLiveData((LiveData) object, fieldId);
            case 8:
                return onChangeMetadataLiveData((LiveData) object, fieldId);
            case 9:
                return onChangeIsRecordingOnLiveData((LiveData) object, fieldId);
            case 10:
                return onChangeIsBufferingLiveData((LiveData) object, fieldId);
            case 11:
                return onChangePollLiveData((LiveData) object, fieldId);
            case 12:
                return onChangeCoordinatorBinding((CoordinatorBinding) object, fieldId);
            case 13:
                return onChangeConnectingLoadingBinding((ConnectingLoadingBinding) object, fieldId);
            case 14:
                return onChangeIsPollSubmittedLiveData((LiveData) object, fieldId);
            case 15:
                return onChangeIsOverlayVisibleLiveData((LiveData) object, fieldId);
            case 16:
                return onChangeIsAutoQualityLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRecyclerListBinding(RecyclerListBinding binding, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, counts. Returning true tells the
        // caller that a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBufferingStatusLiveData(LiveData<Boolean> bufferingStatusLiveData, int fieldId) {
        // Bit 1 (value 2) later re-reads buffering status, but only through the auto-quality
        // branches that gate it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePlayerOverlayBinding(PlayerOverlayBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePollResultLiveData(LiveData<Boolean> pollResultLiveData, int fieldId) {
        // Bit 3 (value 8) belongs to both the poll-result mask 0x60008 and the poll mask 0x64808.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeIsSeekableLiveData(LiveData<Boolean> isSeekableLiveData, int fieldId) {
        // Bit 4 (value 16) drives only headerLayout's visibility.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeIsPollOpenLiveData(LiveData<Boolean> isPollOpenLiveData, int fieldId) {
        // Bit 5 (value 32) joins the 0x70022 group, so both poll-open labels are recomputed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangePlayerControlsBinding(PlayerControlsBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeIsLiveLiveData(LiveData<Boolean> isLiveLiveData, int fieldId) {
        // Bit 7 (value 128) joins the 0x70080 group for secondaryButton.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeMetadataLiveData(LiveData<ChatUserState> metadataLiveData, int fieldId) {
        // Bit 8 (value 256) refreshes the avatar, name, active-user, mute and divider views as one
        // group.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeIsRecordingOnLiveData(LiveData<Boolean> isRecordingOnLiveData, int fieldId) {
        // Bit 9 (value 512) is part of 0x70200, so titleText is recomputed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeIsBufferingLiveData(LiveData<Boolean> isBufferingLiveData, int fieldId) {
        // Bit 10 (value 1024) is part of 0x60400 for overlayView and statusLayout.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangePollLiveData(LiveData<PollQuestionModel> pollLiveData, int fieldId) {
        // Bit 11 (value 2048) appears in both 0x60800 and 0x64808, so the poll description and the
        // poll container are both refreshed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeCoordinatorBinding(CoordinatorBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeConnectingLoadingBinding(ConnectingLoadingBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeIsPollSubmittedLiveData(LiveData<Boolean> isPollSubmittedLiveData, int fieldId) {
        // Bit 14 (value 16384) is part of 0x64808, so a changed submitted flag recomputes the poll
        // container's visibility.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeIsOverlayVisibleLiveData(LiveData<Boolean> isOverlayVisibleLiveData, int fieldId) {
        // Bit 15 (value 32768) is part of 0x68000 for rootLayout and fourthIcon.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        return true;
    }

    private boolean onChangeIsAutoQualityLiveData(LiveData<Boolean> isAutoQualityLiveData, int fieldId) {
        // Bit 16 (value 65536) appears in the 0x70000, 0x70022, 0x70080 and 0x70200 groups, so
        // four label and button outputs are recomputed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registrations deliver changes only while a lifecycle owner is set. Forwarding
        // it lets the child bindings' observers work too.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
        this.innerBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 (the topic) is accepted; any other id is rejected with false. A value
        // that is not a PlayerViewModel fails the cast.
        if (4 != variableId) {
            return false;
        }
        setTopic((PlayerViewModel) variable);
        return true;
    }
}
