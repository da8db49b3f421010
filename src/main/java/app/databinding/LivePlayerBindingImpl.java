/*
 * Binds the live player screen layout to a PlayerViewModel and keeps its views in step with the
 * model's LiveData values. The constructor maps the inflated view tree, including five included
 * sub-layouts, into fields. setTopic stores the model, and LiveData change callbacks mark
 * per-source bits in mDirtyFlags. executeBindings takes a snapshot of those bits under the lock
 * and reads only the sources whose bits are set. It derives visibilities and texts, writes them to
 * the views and then runs the nested bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to the same five nested bindings.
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
import androidx.recyclerview.widget.RecyclerView;

import chat.ChatUserState;
import com.cynerix.ivs.player.entity.PollQuestionModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.chat.stream.PlayerViewModel;
import app.chat.ui.BindingAdapters;

/**
 * The views bound here are held in fields of the base class and reached through the super
 * constructor. Only the three views without such a field are stored in this class.
 */
public final class LivePlayerBindingImpl extends ScreenBinding {

    /**
     * 72 is the size of the array that mapBindings fills: slot 0 is the root, and slots up to 71
     * hold the views and included bindings that the constructor casts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(72);
    /**
     * Maps the view ids of views that have no binding expression to their slot index, so that
     * mapBindings can place them in the array by id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each call says that the view in one slot hosts included layouts and which slots receive
        // their bindings. Here slot 1 hosts the loading layout, whose binding lands in slot 36.
        sIncludes.setIncludes(1, new String[]{"view_loading"}, new int[]{36}, new int[]{LayoutResources.view_loading});
        sIncludes.setIncludes(2, new String[]{"view_video_player"}, new int[]{37}, new int[]{LayoutResources.view_video_player});
        // Slot 25 hosts two includes at once, so the name, slot and layout arrays are parallel:
        // "key_notes_layout" goes to slot 38 and "view_player_controls" goes to slot 40.
        sIncludes.setIncludes(25, new String[]{"key_notes_layout", "view_player_controls"}, new int[]{38, 40},
                new int[]{LayoutResources.key_notes_layout, LayoutResources.view_player_controls});
        sIncludes.setIncludes(35, new String[]{"player_quality_sheet"}, new int[]{39}, new int[]{LayoutResources.player_quality_sheet});
        // Slots 41 to 71 are filled by id lookup through this table. They are never the target of
        // a binding write in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pdfFragmentContainer, 41);
        sViewsWithIds.put(ViewIds.ivsStagesFragmentContainer, 42);
        sViewsWithIds.put(ViewIds.userDetailsLayout, 43);
        sViewsWithIds.put(ViewIds.user_email, 44);
        sViewsWithIds.put(ViewIds.user_phone, 45);
        sViewsWithIds.put(ViewIds.playerDummyView, 46);
        sViewsWithIds.put(ViewIds.audioMuteIv, 47);
        sViewsWithIds.put(ViewIds.audioMuteTv, 48);
        sViewsWithIds.put(ViewIds.dummyAudioMuteTv, 49);
        sViewsWithIds.put(ViewIds.ivBack, 50);
        sViewsWithIds.put(ViewIds.liveCountLandscape, 51);
        sViewsWithIds.put(ViewIds.reportIssue, 52);
        sViewsWithIds.put(ViewIds.flcShareBtn, 53);
        sViewsWithIds.put(ViewIds.keyMomentsTagView, 54);
        sViewsWithIds.put(ViewIds.bookmarkTitle, 55);
        sViewsWithIds.put(ViewIds.sheetBackground, 56);
        sViewsWithIds.put(ViewIds.timerLandscape, 57);
        sViewsWithIds.put(ViewIds.answerViewLandscape, 58);
        sViewsWithIds.put(ViewIds.freeRenleRelBarLandscape, 59);
        sViewsWithIds.put(ViewIds.pollLeftGuideline, 60);
        sViewsWithIds.put(ViewIds.pollRightGuideline, 61);
        sViewsWithIds.put(ViewIds.liveCount, 62);
        sViewsWithIds.put(ViewIds.timer, 63);
        sViewsWithIds.put(ViewIds.answerView, 64);
        sViewsWithIds.put(ViewIds.fragmentContainer, 65);
        sViewsWithIds.put(ViewIds.freeRenleRelBar, 66);
        sViewsWithIds.put(ViewIds.freeRenleRelTitle, 67);
        sViewsWithIds.put(ViewIds.buyNowButton, 68);
        sViewsWithIds.put(ViewIds.chatWindowGuideline, 69);
        sViewsWithIds.put(ViewIds.chatWindowGuidelineLandscape, 70);
        sViewsWithIds.put(ViewIds.blurView, 71);
    }

    // views
    @androidx.annotation.NonNull
    public final LinearLayout mboundView21;
    /**
     * mboundView14 (slot 14) takes the same overlay visibility as overlayLayout. mboundView21
     * (slot 21) takes the poll visibility together with pollOptionsLayout.
     */
    @androidx.annotation.NonNull
    public final View mboundView14;
    /**
     * Slot 8 gets the same name visibility as userNameText, so both hide together when the user
     * state asks for the name to be hidden.
     */
    @androidx.annotation.NonNull
    public final TextView mboundView8;
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * A second word for the derived bits that executeBindings sets in its local copy: 1 and 2 for
     * not-self and self, 4 and 8 for poll result hidden and shown. Both words start at -1, but the
     * constructor's invalidateAll resets them before any binding pass.
     */
    public long mDirtyFlagsExtra = -1L;

    /**
     * The public entry point used when a root view has been inflated for this layout.
     */
    public LivePlayerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and returns the 72-slot array, using sIncludes for the
        // included layouts and sViewsWithIds for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }

    private LivePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the count of locally observed objects, which is the range of ids 0 to 17 handled
        // in onFieldChange. The casts below must follow the parameter order of the base
        // constructor exactly, because each slot index fixes which view lands in which field.
        super(bindingComponent, root, 18
            , (RecyclerView) bindings[64]
            , (RecyclerView) bindings[58]
            , (AddaImageView) bindings[4]
            , (View) bindings[71]
            , (LinearLayout) bindings[16]
            , (AppCompatButton) bindings[68]
            , (AppCompatButton) bindings[23]
            , (ConstraintLayout) bindings[25]
            , (Guideline) bindings[69]
            , (Guideline) bindings[70]
            , (ConstraintLayout) bindings[3]
            , (ViewFlipper) bindings[35]
            , (TextView) bindings[30]
            , (TextView) bindings[18]
            , (AppCompatImageView) bindings[53]
            , (FrameLayout) bindings[65]
            , (ConstraintLayout) bindings[66]
            , (ConstraintLayout) bindings[59]
            , (TextView) bindings[67]
            , (TextView) bindings[22]
            , (AppCompatImageView) bindings[50]
            , (FrameLayout) bindings[42]
            , (KeyNotesBinding) bindings[38]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[62]
            , (TextView) bindings[51]
            , (TextView) bindings[28]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[26]
            , (LottieAnimationView) bindings[34]
            , (LottieAnimationView) bindings[24]
            , (ViewLoadingBinding) bindings[36]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[41]
            , (TextView) bindings[5]
            , (ViewPlayerControlsBinding) bindings[40]
            , (ConstraintLayout) bindings[46]
            , (PlayerQualitySheetBinding) bindings[39]
            , (Guideline) bindings[60]
            , (Guideline) bindings[61]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[32]
            , (TextView) bindings[20]
            , (TextView) bindings[29]
            , (TextView) bindings[12]
            , (AppCompatImageView) bindings[52]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[56]
            , (AppCompatImageView) bindings[17]
            , (View) bindings[6]
            , (TextView) bindings[63]
            , (TextView) bindings[57]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (ViewVideoPlayerBinding) bindings[37]
            , (ViewFlipper) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings used to find each bound view. The
        // views keep no binding-only tag after construction.
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.landscapeActionButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.userRow.setTag(null);
        this.qualityFlipper.setTag(null);
        this.noticeText.setTag(null);
        this.landscapeNoticeText.setTag(null);
        this.landscapeLabel.setTag(null);
        // Links the included binding to this one as its container, so that its lifecycle and
        // invalidation can be driven from here.
        setContainedBinding(this.keyNotesLayout);
        this.landscapeDetailsText.setTag(null);
        this.landscapeDetailsSubText.setTag(null);
        this.actionText.setTag(null);
        this.landscapeActionText.setTag(null);
        this.portraitLayout.setTag(null);
        this.animationView.setTag(null);
        this.secondaryAnimationView.setTag(null);
        setContainedBinding(this.loadingLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These three slots have no base-class field, so they are cast and kept here for the
        // visibility writes in executeBindings.
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.userNameText.setTag(null);
        this.avatarText.setTag(null);
        setContainedBinding(this.playerControls);
        setContainedBinding(this.qualitySheet);
        this.panelLayout.setTag(null);
        this.landscapePanelLayout.setTag(null);
        this.pollDescriptionText.setTag(null);
        this.landscapePollDescriptionText.setTag(null);
        this.noActionText.setTag(null);
        this.landscapeNoActionText.setTag(null);
        this.playerContainer.setTag(null);
        this.placeholderImage.setTag(null);
        this.badgeView.setTag(null);
        this.pollOptionsLayout.setTag(null);
        this.topicText.setTag(null);
        this.landscapeTopicText.setTag(null);
        this.overlayLayout.setTag(null);
        setContainedBinding(this.videoPlayer);
        this.mainFlipper.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the views show the
        // model once one is set.
        invalidateAll();
    }

    @Override
    public final void setTopic(PlayerViewModel Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQualitySheet((PlayerQualitySheetBinding) object, fieldId);
            case 1 :
                return onChangeTopicDetailsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeVideoPlayer((ViewVideoPlayerBinding) object, fieldId);
            case 3 :
                return onChangeTopicAnimationVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeTopicHeaderVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeTopicDetailsEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeTopicPanelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangePlayerControls((ViewPlayerControlsBinding) object, fieldId);
            case 8 :
                return onChangeTopicActionVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeTopicUserState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeTopicNoticeVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeTopicOverlayVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeTopicPollQuestion((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeKeyNotesLayout((KeyNotesBinding) object, fieldId);
            case 14 :
                return onChangeLoadingLayout((ViewLoadingBinding) object, fieldId);
            case 15 :
                return onChangeTopicPollResultVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeTopicControlsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17 :
                return onChangeTopicIsLandscape((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the change report for the whole object, which is what a LiveData sends. Each
     * handler then sets its own bit, here 0x1, under the lock and returns true. Any other fieldId
     * is ignored.
     */
    private boolean onChangeQualitySheet(PlayerQualitySheetBinding QualitySheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is only tested after the landscape and details-enabled checks, at the detailsVisible
     * read near the end of executeBindings.
     */
    private boolean onChangeTopicDetailsVisible(androidx.lifecycle.MutableLiveData TopicDetailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The video player's own bit 0x4 takes part in no view-write mask here. A change there leads
     * only to the nested executeBindingsOn call at the end of the pass.
     */
    private boolean onChangeVideoPlayer(ViewVideoPlayerBinding VideoPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicAnimationVisible(androidx.lifecycle.MutableLiveData TopicAnimationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicHeaderVisible(androidx.lifecycle.MutableLiveData TopicHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicDetailsEnabled(androidx.lifecycle.MutableLiveData TopicDetailsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicPanelVisible(androidx.lifecycle.MutableLiveData TopicPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerControls(ViewPlayerControlsBinding PlayerControls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicActionVisible(androidx.lifecycle.MutableLiveData TopicActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the whole avatar and user-row group: image, initials text, badge, name and
     * row visibility.
     */
    private boolean onChangeTopicUserState(androidx.lifecycle.MutableLiveData TopicUserState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicNoticeVisible(androidx.lifecycle.MutableLiveData TopicNoticeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicOverlayVisible(androidx.lifecycle.MutableLiveData TopicOverlayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds both the poll description mask 0xc1000 and the wider poll visibility mask
     * 0xc9008.
     */
    private boolean onChangeTopicPollQuestion(androidx.lifecycle.MutableLiveData TopicPollQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyNotesLayout(KeyNotesBinding KeyNotesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(ViewLoadingBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 sits in the poll mask 0xc9008, but the value it stands for is read only after a
     * submitted poll sets a derived bit.
     */
    private boolean onChangeTopicPollResultVisible(androidx.lifecycle.MutableLiveData TopicPollResultVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopicControlsVisible(androidx.lifecycle.MutableLiveData TopicControlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 is part of every mask that starts with 0xe, so an orientation change recomputes
     * the action, notice, panel, details and label views.
     */
    private boolean onChangeTopicIsLandscape(androidx.lifecycle.MutableLiveData TopicIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears both flag words in one locked step. A change that arrives while views
        // are being written then sets fresh bits and schedules another pass, rather than being
        // wiped out by this one.
        long dirtyFlags;
        long dirtyFlagsExtra;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlagsExtra = mDirtyFlagsExtra;
            mDirtyFlagsExtra = 0L;
        }
        // Read once per pass. When it is null, every LiveData lookup below yields null, and
        // safeUnbox turns each into false.
        PlayerViewModel topic = this.mTopic;
        boolean userIsSelf;
        boolean noticeVisibleUnboxed;
        boolean pollSubmitted;
        boolean notLandscape;
        int badgeVisibility;
        Boolean isLandscapeValue;
        ChatUserState userState;
        String landscapeTopicTitle;
        String imageUrl;
        int nameVisibility;
        int avatarTextVisibility;
        String avatarTextValue;
        String topicTitle;
        int userRowVisibility;
        Boolean animationVisibleValue;
        boolean panelVisibleUnboxed;
        int avatarImageVisibility;
        boolean notLandscapeUnboxed;
        androidx.lifecycle.LiveData isLandscapeLiveData;
        int placeholderVisibility;
        int controlsVisibility;
        androidx.lifecycle.LiveData animationVisibleLiveData;
        int headerVisibility;
        boolean animationVisibleUnboxed;
        boolean isLandscapeUnboxed;
        int animationVisibility;
        int overlayVisibility;
        boolean notQuickPoll;
        String pollDescription;
        // The mask joins all topic-level sources plus the topic and full-invalidate bits, and
        // leaves out the five nested-binding bits. A change that comes only from a nested layout
        // skips this whole block.
        if ((0xf9f7aL & dirtyFlags) != 0L) {
            // 0xc0008 is the full-invalidate, topic and animationVisible bits. The same mask later
            // guards the writes to both animation views.
            long animationFlags = dirtyFlags & 0xc0008L;
            if (animationFlags != 0L) {
                if (topic != null) {
                    animationVisibleLiveData = topic.animationVisible;
                } else {
                    animationVisibleLiveData = null;
                }
                // Registers the current LiveData under local id 3, so its later changes come back
                // through onFieldChange case 3 and set bit 0x8.
                updateLiveDataRegistration(3, animationVisibleLiveData);
                if (animationVisibleLiveData != null) {
                    animationVisibleValue = (Boolean) animationVisibleLiveData.getValue();
                } else {
                    animationVisibleValue = null;
                }
                // safeUnbox maps a null Boolean to false, so a missing model or an unset LiveData
                // hides the animation views.
                animationVisibleUnboxed = ViewDataBinding.safeUnbox(animationVisibleValue);
                if (animationFlags != 0L) {
                    if (animationVisibleUnboxed) {
                        // The branch taken is recorded in a high bit of the local copy only. Later
                        // masks in this pass test such bits to decide whether dependent values
                        // must be read.
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if (animationVisibleUnboxed) {
                    // These are the View visibility constants: 0 for VISIBLE, 8 for GONE and 4 for
                    // INVISIBLE.
                    animationVisibility = 0;
                } else {
                    animationVisibility = 8;
                }
            } else {
                // These defaults are never written to the animation views, because the write block
                // uses the same 0xc0008 mask that was clear here.
                animationVisibleLiveData = null;
                animationVisibleValue = null;
                animationVisibility = 0;
                animationVisibleUnboxed = false;
            }
            long headerFlags = dirtyFlags & 0xc0010L;
            if (headerFlags != 0L) {
                androidx.lifecycle.LiveData headerVisibleLiveData;
                if (topic != null) {
                    headerVisibleLiveData = topic.headerVisible;
                } else {
                    headerVisibleLiveData = null;
                }
                updateLiveDataRegistration(4, headerVisibleLiveData);
                // The value is unboxed directly from the LiveData. A null value gives false, and
                // the header becomes GONE.
                boolean headerVisibleUnboxed = ViewDataBinding.safeUnbox(headerVisibleLiveData != null ? (Boolean) headerVisibleLiveData.getValue() : null);
                if (headerFlags != 0L) {
                    dirtyFlags |= headerVisibleUnboxed ? 134217728L : 67108864L;
                }
                if (!headerVisibleUnboxed) {
                    headerVisibility = 8;
                } else {
                    headerVisibility = 0;
                }
            } else {
                headerVisibility = 0;
            }
            // topicName and teacherName are plain fields, not LiveData. They are reread only when
            // the topic or full-invalidate bit is set, so changing them alone does not refresh the
            // titles.
            if ((dirtyFlags & 0xc0000L) != 0L) {
                String topicName;
                String teacherName;
                if (topic != null) {
                    topicName = topic.topicName;
                    teacherName = topic.teacherName;
                } else {
                    teacherName = null;
                    topicName = null;
                }
                // The same format resource with the same two arguments is resolved once for the
                // landscape title and once for the portrait title, each through its own view's
                // resources.
                Resources resources = landscapeTopicText.getResources();
                int topicByTeacher = StringIds.topic_by_teacher;
                landscapeTopicTitle = resources.getString(topicByTeacher, topicName, teacherName);
                topicTitle = this.topicText.getResources().getString(topicByTeacher, topicName, teacherName);
            } else {
                topicTitle = null;
                landscapeTopicTitle = null;
            }
            // 0xe0040 adds the isLandscape bit, because the panel's final visibility combines
            // panelVisible with the orientation further down.
            long panelFlags = dirtyFlags & 0xe0040L;
            if (panelFlags != 0L) {
                androidx.lifecycle.LiveData panelVisibleLiveData;
                if (topic != null) {
                    panelVisibleLiveData = topic.panelVisible;
                } else {
                    panelVisibleLiveData = null;
                }
                updateLiveDataRegistration(6, panelVisibleLiveData);
                panelVisibleUnboxed = ViewDataBinding.safeUnbox(panelVisibleLiveData != null ? (Boolean) panelVisibleLiveData.getValue() : null);
                if (panelFlags != 0L) {
                    // The chosen constant marks in the local copy whether the panel LiveData was
                    // true or false. Only the following mask checks of this pass use it.
                    dirtyFlags |= panelVisibleUnboxed ? 2251799847239680L : 1125899923619840L;
                }
            } else {
                panelVisibleUnboxed = false;
            }
            // Every user-row view depends on this one ChatUserState value, so the whole group is
            // recomputed together under 0xc0200.
            long userStateFlags = dirtyFlags & 0xc0200L;
            if (userStateFlags != 0L) {
                androidx.lifecycle.LiveData userStateLiveData;
                if (topic != null) {
                    userStateLiveData = topic.userState;
                } else {
                    userStateLiveData = null;
                }
                updateLiveDataRegistration(9, userStateLiveData);
                if (userStateLiveData != null) {
                    userState = (ChatUserState) userStateLiveData.getValue();
                } else {
                    userState = null;
                }
                boolean showBadge;
                boolean nameHidden;
                boolean userVisible;
                boolean hasAvatarText;
                // With a null state every flag is false. The traced result is: initials text GONE
                // (8), avatar image VISIBLE (0), badge GONE (8), name VISIBLE (0), and the row
                // INVISIBLE (4) because userVisible is false.
                if (userState != null) {
                    userIsSelf = userState.isSelf;
                    hasAvatarText = userState.hasAvatarText();
                    showBadge = userState.showBadge;
                    imageUrl = userState.imageUrl;
                    userVisible = userState.isVisible;
                    nameHidden = userState.isNameHidden();
                    avatarTextValue = userState.getAvatarText();
                } else {
                    imageUrl = null;
                    avatarTextValue = null;
                    userIsSelf = false;
                    userVisible = false;
                    hasAvatarText = false;
                    showBadge = false;
                    nameHidden = false;
                }
                // Extra bit 1 (not self) later lets the display name come from userState.name. Bit
                // 2 marks the self case, where a string resource replaces the name.
                if (userStateFlags != 0L) {
                    if (userIsSelf) {
                        dirtyFlagsExtra |= 2L;
                    } else {
                        dirtyFlagsExtra |= 1L;
                    }
                }
                if (userStateFlags != 0L) {
                    dirtyFlags |= hasAvatarText ? 8796095119360L : 4398047559680L;
                }
                if ((dirtyFlags & 0xc0200L) != 0L) {
                    dirtyFlags |= showBadge ? 2199023255552L : 1099511627776L;
                }
                if ((dirtyFlags & 0xc0200L) != 0L) {
                    dirtyFlags |= nameHidden ? 536870912L : 268435456L;
                }
                if (hasAvatarText) {
                    avatarTextVisibility = 0;
                } else {
                    avatarTextVisibility = 8;
                }
                // The image turns INVISIBLE rather than GONE when initials are shown, so it keeps
                // its space in the layout while the initials text appears.
                if (hasAvatarText) {
                    avatarImageVisibility = 4;
                } else {
                    avatarImageVisibility = 0;
                }
                if (showBadge) {
                    badgeVisibility = 0;
                } else {
                    badgeVisibility = 8;
                }
                boolean userHidden = !userVisible;
                if (nameHidden) {
                    nameVisibility = 8;
                } else {
                    nameVisibility = 0;
                }
                if ((dirtyFlags & 0xc0200L) != 0L) {
                    // The two constants mark row hidden and row shown in the local copy's top
                    // bits. No later step in this pass reads them.
                    dirtyFlags |= userHidden ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if (userHidden) {
                    userRowVisibility = 4;
                } else {
                    userRowVisibility = 0;
                }
            } else {
                userState = null;
                imageUrl = null;
                avatarTextValue = null;
                userIsSelf = false;
                avatarTextVisibility = 0;
                userRowVisibility = 0;
                avatarImageVisibility = 0;
                badgeVisibility = 0;
                nameVisibility = 0;
            }
            // 0xe0400 includes the orientation bit, because the notice is split into portrait and
            // landscape text views below.
            long noticeFlags = dirtyFlags & 0xe0400L;
            if (noticeFlags != 0L) {
                androidx.lifecycle.LiveData noticeVisibleLiveData;
                if (topic != null) {
                    noticeVisibleLiveData = topic.noticeVisible;
                } else {
                    noticeVisibleLiveData = null;
                }
                updateLiveDataRegistration(10, noticeVisibleLiveData);
                noticeVisibleUnboxed = ViewDataBinding.safeUnbox(noticeVisibleLiveData != null ? (Boolean) noticeVisibleLiveData.getValue() : null);
                if (noticeFlags != 0L) {
                    dirtyFlags |= noticeVisibleUnboxed ? 144115190223339520L : 72057595111669760L;
                }
            } else {
                noticeVisibleUnboxed = false;
            }
            // Overlay visibility drives two views, overlayLayout and mboundView14. Both are
            // written under this same 0xc0800 mask.
            long overlayFlags = dirtyFlags & 0xc0800L;
            if (overlayFlags != 0L) {
                androidx.lifecycle.LiveData overlayVisibleLiveData;
                if (topic != null) {
                    overlayVisibleLiveData = topic.overlayVisible;
                } else {
                    overlayVisibleLiveData = null;
                }
                updateLiveDataRegistration(11, overlayVisibleLiveData);
                boolean overlayVisibleUnboxed = ViewDataBinding.safeUnbox(overlayVisibleLiveData != null ? (Boolean) overlayVisibleLiveData.getValue() : null);
                if (overlayFlags != 0L) {
                    dirtyFlags |= overlayVisibleUnboxed ? 9007199254740992L : 4503599627370496L;
                }
                if (!overlayVisibleUnboxed) {
                    overlayVisibility = 8;
                } else {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }
            // 0xc9008 combines the pollQuestion, pollResultVisible and animationVisible bits,
            // because the visibility of the poll rows depends on all three.
            long pollFlags = dirtyFlags & 0xc9008L;
            if (pollFlags != 0L) {
                androidx.lifecycle.LiveData pollQuestionLiveData;
                if (topic != null) {
                    pollQuestionLiveData = topic.pollQuestion;
                } else {
                    pollQuestionLiveData = null;
                }
                updateLiveDataRegistration(12, pollQuestionLiveData);
                PollQuestionModel pollQuestion;
                if (pollQuestionLiveData != null) {
                    pollQuestion = (PollQuestionModel) pollQuestionLiveData.getValue();
                } else {
                    pollQuestion = null;
                }
                // Description and quick-poll state are taken only when the question itself, the
                // topic or a full invalidate changed. A null question leaves the description null
                // and hides both description views.
                if ((dirtyFlags & 0xc1000L) != 0L && pollQuestion != null) {
                    notQuickPoll = pollQuestion.isNotQuickPoll();
                    pollDescription = pollQuestion.getPoll_description();
                } else {
                    pollDescription = null;
                    notQuickPoll = false;
                }
                if (pollQuestion != null) {
                    pollSubmitted = pollQuestion.isSubmitted();
                } else {
                    pollSubmitted = false;
                }
                if (pollFlags != 0L) {
                    if (pollSubmitted) {
                        // A submitted poll sets 0x200000000000. This bit is what later allows
                        // pollResultVisible to be read and the poll rows to be hidden.
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            } else {
                pollDescription = null;
                pollSubmitted = false;
                notQuickPoll = false;
            }
            // 0xd0000 is the full-invalidate, topic and controlsVisible bits. This pair of
            // visibilities is written under that same mask.
            long controlsFlags = dirtyFlags & 0xd0000L;
            if (controlsFlags != 0L) {
                androidx.lifecycle.LiveData controlsVisibleLiveData;
                if (topic != null) {
                    controlsVisibleLiveData = topic.controlsVisible;
                } else {
                    controlsVisibleLiveData = null;
                }
                updateLiveDataRegistration(16, controlsVisibleLiveData);
                boolean controlsVisibleUnboxed = ViewDataBinding.safeUnbox(controlsVisibleLiveData != null ? (Boolean) controlsVisibleLiveData.getValue() : null);
                if (controlsFlags != 0L) {
                    dirtyFlags |= controlsVisibleUnboxed ? 549764202496L : 274882101248L;
                }
                if (controlsVisibleUnboxed) {
                    controlsVisibility = 0;
                } else {
                    controlsVisibility = 8;
                }
                // The placeholder is the inverse of the controls. When controls are shown
                // (VISIBLE), the placeholder image is GONE, and the reverse.
                if (controlsVisibleUnboxed) {
                    placeholderVisibility = 8;
                } else {
                    placeholderVisibility = 0;
                }
            } else {
                placeholderVisibility = 0;
                controlsVisibility = 0;
            }
            // 0xe0122 gathers every source that needs the orientation: actionVisible,
            // detailsEnabled and detailsVisible, plus topic, invalidate and isLandscape. The
            // LiveData is read once here for all of them.
            if ((0xe0122L & dirtyFlags) != 0L) {
                if (topic != null) {
                    isLandscapeLiveData = topic.isLandscape;
                } else {
                    isLandscapeLiveData = null;
                }
                updateLiveDataRegistration(17, isLandscapeLiveData);
                if (isLandscapeLiveData != null) {
                    isLandscapeValue = (Boolean) isLandscapeLiveData.getValue();
                } else {
                    isLandscapeValue = null;
                }
                isLandscapeUnboxed = ViewDataBinding.safeUnbox(isLandscapeValue);
                // 0x200000000 marks landscape for the details path. It gates the later
                // detailsEnabled read, so that value is read only in landscape.
                if ((dirtyFlags & 0xe0022L) != 0L) {
                    if (isLandscapeUnboxed) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xe0100L) != 0L) {
                    if (isLandscapeUnboxed) {
                        dirtyFlags |= 0x2800000000L;
                    } else {
                        dirtyFlags |= 0x1400000000L;
                    }
                }
                // notLandscape is needed by the portrait variants of the action, panel and notice
                // views. notLandscapeUnboxed is kept separately for the portraitLayout write under
                // 0xe0000.
                long landscapeFlags = dirtyFlags & 0xe0100L;
                if (landscapeFlags != 0L) {
                    notLandscape = !isLandscapeUnboxed;
                    if (landscapeFlags != 0L) {
                        if (notLandscape) {
                            dirtyFlags |= 0x2800000000000L;
                        } else {
                            dirtyFlags |= 0x1400000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xe0000L) != 0L) {
                        notLandscapeUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(notLandscape));
                    } else {
                        notLandscapeUnboxed = false;
                    }
                } else {
                    notLandscape = false;
                    notLandscapeUnboxed = false;
                }
            } else {
                isLandscapeUnboxed = false;
                notLandscape = false;
                isLandscapeValue = null;
                notLandscapeUnboxed = false;
                isLandscapeLiveData = null;
            }
        } else {
            // Reached when only nested-binding bits are set. None of the view-write masks below
            // test those bits, so in that case only the executeBindingsOn calls at the end do any
            // work.
            userState = null;
            imageUrl = null;
            avatarTextValue = null;
            isLandscapeLiveData = null;
            animationVisibleValue = null;
            isLandscapeValue = null;
            animationVisibleLiveData = null;
            landscapeTopicTitle = null;
            topicTitle = null;
            pollDescription = null;
            placeholderVisibility = 0;
            controlsVisibility = 0;
            badgeVisibility = 0;
            userRowVisibility = 0;
            notLandscapeUnboxed = false;
            nameVisibility = 0;
            avatarTextVisibility = 0;
            avatarImageVisibility = 0;
            headerVisibility = 0;
            panelVisibleUnboxed = false;
            animationVisibleUnboxed = false;
            notQuickPoll = false;
            overlayVisibility = 0;
            userIsSelf = false;
            noticeVisibleUnboxed = false;
            animationVisibility = 0;
            pollSubmitted = false;
            isLandscapeUnboxed = false;
            notLandscape = false;
        }
        // Extra bit 1 is set only when the user is not self, so the stored name is used only for
        // other users.
        String displayName;
        if ((dirtyFlagsExtra & 1L) != 0L && userState != null) {
            displayName = userState.name;
        } else {
            displayName = null;
        }
        boolean pollResultVisibleUnboxed;
        // A second stage for values gated by derived bits. pollResultVisible is read here only
        // when the poll was submitted.
        if ((dirtyFlags & 0x208200082000000L) != 0L) {
            long pollResultFlags = dirtyFlags & 0x200000000000L;
            if (pollResultFlags != 0L) {
                androidx.lifecycle.LiveData pollResultVisibleLiveData;
                if (topic != null) {
                    pollResultVisibleLiveData = topic.pollResultVisible;
                } else {
                    pollResultVisibleLiveData = null;
                }
                updateLiveDataRegistration(15, pollResultVisibleLiveData);
                pollResultVisibleUnboxed = ViewDataBinding.safeUnbox(pollResultVisibleLiveData != null ? (Boolean) pollResultVisibleLiveData.getValue() : null);
                if (pollResultFlags != 0L) {
                    if (pollResultVisibleUnboxed) {
                        // Extra bit 8 means the result is visible, and bit 4 means it is not. Bit
                        // 4 leads to a fresh read of animationVisible below.
                        dirtyFlagsExtra |= 8L;
                    } else {
                        dirtyFlagsExtra |= 4L;
                    }
                }
            } else {
                pollResultVisibleUnboxed = false;
            }
            if ((dirtyFlags & 0x208000082000000L) != 0L) {
                if (topic != null) {
                    isLandscapeLiveData = topic.isLandscape;
                }
                updateLiveDataRegistration(17, isLandscapeLiveData);
                // When the LiveData reference is null, the earlier Boolean read is used instead. A
                // null there still unboxes to false.
                isLandscapeUnboxed = ViewDataBinding.safeUnbox(isLandscapeLiveData != null ? (Boolean) isLandscapeLiveData.getValue() : isLandscapeValue);
                if ((dirtyFlags & 0xe0022L) != 0L) {
                    if (isLandscapeUnboxed) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xe0100L) != 0L) {
                    dirtyFlags |= !isLandscapeUnboxed ? 85899345920L : 171798691840L;
                }
                if ((dirtyFlags & 0x208000000000000L) != 0L) {
                    notLandscape = !isLandscapeUnboxed;
                    if ((dirtyFlags & 0xe0100L) != 0L) {
                        dirtyFlags |= notLandscape ? 703687441776640L : 351843720888320L;
                    }
                }
            }
        } else {
            pollResultVisibleUnboxed = false;
        }
        boolean panelLandscape;
        boolean panelPortrait;
        if ((dirtyFlags & 0xe0040L) != 0L) {
            // The panel appears in only one orientation at a time. For example, panelVisible true
            // and portrait give panelPortrait true and panelLandscape false. With panelVisible
            // false, both are false.
            panelLandscape = panelVisibleUnboxed ? isLandscapeUnboxed : false;
            panelPortrait = panelVisibleUnboxed ? notLandscape : false;
        } else {
            panelLandscape = false;
            panelPortrait = false;
        }
        boolean noticeLandscape;
        boolean noticePortrait;
        if ((dirtyFlags & 0xe0400L) != 0L) {
            // The notice follows the same split as the panel: noticePortrait needs a true notice
            // and portrait orientation, and noticeLandscape needs a true notice and landscape.
            noticeLandscape = noticeVisibleUnboxed ? isLandscapeUnboxed : false;
            noticePortrait = noticeVisibleUnboxed ? notLandscape : false;
        } else {
            noticeLandscape = false;
            noticePortrait = false;
        }
        // When the user is self, the name text comes from the StringIds.you_ivs resource instead
        // of userState.name. A state with no user-row bit set clears displayName.
        if ((dirtyFlags & 0xc0200L) != 0L) {
            if (userIsSelf) {
                displayName = userNameText.getResources().getString(StringIds.you_ivs);
            }
        } else {
            displayName = null;
        }
        // Extra bit 4 (poll submitted, result not visible) rereads animationVisible. That value
        // then decides the poll rows in the steps below.
        if ((dirtyFlagsExtra & 4L) != 0L) {
            if (topic != null) {
                animationVisibleLiveData = topic.animationVisible;
            }
            updateLiveDataRegistration(3, animationVisibleLiveData);
            animationVisibleUnboxed = ViewDataBinding.safeUnbox(animationVisibleLiveData != null ? (Boolean) animationVisibleLiveData.getValue() : animationVisibleValue);
            if ((dirtyFlags & 0xc0008L) != 0L) {
                if (animationVisibleUnboxed) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
        }
        boolean detailsEnabledUnboxed;
        // detailsEnabled is read only when the landscape bit 0x200000000 was set, so in portrait
        // it stays false.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            androidx.lifecycle.LiveData detailsEnabledLiveData;
            if (topic != null) {
                detailsEnabledLiveData = topic.detailsEnabled;
            } else {
                detailsEnabledLiveData = null;
            }
            updateLiveDataRegistration(5, detailsEnabledLiveData);
            detailsEnabledUnboxed = ViewDataBinding.safeUnbox(detailsEnabledLiveData != null ? (Boolean) detailsEnabledLiveData.getValue() : null);
        } else {
            detailsEnabledUnboxed = false;
        }
        boolean actionVisibleUnboxed;
        boolean actionHidden;
        // The mask covers both derived bits from the action orientation split. actionHidden is
        // worked out only when one of the two narrower bits is present.
        if ((dirtyFlags & 0x2802800000000L) != 0L) {
            androidx.lifecycle.LiveData actionVisibleLiveData;
            if (topic != null) {
                actionVisibleLiveData = topic.actionVisible;
            } else {
                actionVisibleLiveData = null;
            }
            updateLiveDataRegistration(8, actionVisibleLiveData);
            actionVisibleUnboxed = ViewDataBinding.safeUnbox(actionVisibleLiveData != null ? (Boolean) actionVisibleLiveData.getValue() : null);
            if ((dirtyFlags & 0x2002000000000L) != 0L) {
                actionHidden = !actionVisibleUnboxed;
            } else {
                actionHidden = false;
            }
        } else {
            actionVisibleUnboxed = false;
            actionHidden = false;
        }
        long detailsFlags = dirtyFlags & 0xe0022L;
        if (detailsFlags != 0L) {
            // Details are enabled only in landscape. A portrait layout forces the value false
            // before the choice between the shown and hidden bits is made.
            if (!isLandscapeUnboxed) {
                detailsEnabledUnboxed = false;
            }
            if (detailsFlags != 0L) {
                if (detailsEnabledUnboxed) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
        } else {
            detailsEnabledUnboxed = false;
        }
        boolean actionHiddenPortrait;
        boolean actionHiddenLandscape;
        boolean actionLandscape;
        if ((dirtyFlags & 0xe0100L) != 0L) {
            // Example: in landscape with actionVisible true, the landscape button and text show
            // while the portrait actionText hides. In portrait with actionVisible false,
            // noActionText shows.
            actionLandscape = isLandscapeUnboxed ? actionVisibleUnboxed : false;
            actionHiddenLandscape = isLandscapeUnboxed ? actionHidden : false;
            if (!notLandscape) {
                actionVisibleUnboxed = false;
            }
            actionHiddenPortrait = !notLandscape ? false : actionHidden;
        } else {
            actionHiddenPortrait = false;
            actionLandscape = false;
            actionVisibleUnboxed = false;
            actionHiddenLandscape = false;
        }
        // animationVisibleUnboxed is reused as the condition for hiding the poll rows. A submitted
        // poll whose result LiveData is true sets it to true.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (pollResultVisibleUnboxed) {
                animationVisibleUnboxed = true;
            }
        } else {
            animationVisibleUnboxed = false;
        }
        long pollViewsFlags = dirtyFlags & 0xc9008L;
        int pollViewsVisibility;
        if (pollViewsFlags != 0L) {
            // Example: an unsubmitted poll forces the value false, so the poll rows are VISIBLE
            // (0). A submitted poll with its result visible gives GONE (8).
            if (!pollSubmitted) {
                animationVisibleUnboxed = false;
            }
            if (pollViewsFlags != 0L) {
                dirtyFlags |= animationVisibleUnboxed ? 576460752303423488L : 288230376151711744L;
            }
            pollViewsVisibility = animationVisibleUnboxed ? 8 : 0;
        } else {
            pollViewsVisibility = 0;
        }
        boolean detailsVisibleUnboxed;
        // 0x80000000000000 is set only when the orientation is landscape and details are enabled.
        // Only then is the details-visible LiveData registered and read.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            androidx.lifecycle.LiveData detailsVisibleLiveData;
            if (topic != null) {
                detailsVisibleLiveData = topic.detailsVisible;
            } else {
                detailsVisibleLiveData = null;
            }
            updateLiveDataRegistration(1, detailsVisibleLiveData);
            detailsVisibleUnboxed = ViewDataBinding.safeUnbox(detailsVisibleLiveData != null ? (Boolean) detailsVisibleLiveData.getValue() : null);
        } else {
            detailsVisibleUnboxed = false;
        }
        long detailsBindFlags = dirtyFlags & 0xe0022L;
        // The line parses as (flags && enabled) ? visible : false. Both details texts show only
        // when the orientation is landscape, details are enabled and the visible flag is true.
        boolean detailsShown = detailsBindFlags != 0L && detailsEnabledUnboxed ? detailsVisibleUnboxed : false;
        if ((dirtyFlags & 0xc0200L) != 0L) {
            // Image loading goes through the app's BindingAdapters with the state's imageUrl. A
            // null state passes a null URL.
            BindingAdapters.loadImage(this.avatarImage, imageUrl);
            this.avatarImage.setVisibility(avatarImageVisibility);
            userRow.setVisibility(userRowVisibility);
            mboundView8.setVisibility(nameVisibility);
            userNameText.setVisibility(nameVisibility);
            // Receives the self-string, the other user's name, or null when no user state was
            // read.
            TextViewBindingAdapter.setText(userNameText, displayName);
            TextViewBindingAdapter.setText(avatarText, avatarTextValue);
            avatarText.setVisibility(avatarTextVisibility);
            badgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            this.headerLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xe0100L) != 0L) {
            // The five action views are written together, so exactly the set that matches the
            // orientation and the action flag ends up visible.
            BindingAdapters.setVisible(landscapeActionButton, actionLandscape);
            BindingAdapters.setVisible(actionText, actionVisibleUnboxed);
            BindingAdapters.setVisible(landscapeActionText, actionLandscape);
            BindingAdapters.setVisible(noActionText, actionHiddenPortrait);
            BindingAdapters.setVisible(landscapeNoActionText, actionHiddenLandscape);
        }
        if ((dirtyFlags & 0xd0000L) != 0L) {
            controlsLayout.setVisibility(controlsVisibility);
            placeholderImage.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0xe0400L) != 0L) {
            BindingAdapters.setVisible(this.noticeText, noticePortrait);
            BindingAdapters.setVisible(landscapeNoticeText, noticeLandscape);
        }
        if ((0xe0000L & dirtyFlags) != 0L) {
            // The landscape label and title follow isLandscape, and portraitLayout follows its
            // inverse. Both come from the same read of the orientation.
            BindingAdapters.setVisible(landscapeLabel, isLandscapeUnboxed);
            BindingAdapters.setVisible(portraitLayout, notLandscapeUnboxed);
            BindingAdapters.setVisible(landscapeTopicText, isLandscapeUnboxed);
        }
        if (detailsBindFlags != 0L) {
            BindingAdapters.setVisible(landscapeDetailsText, detailsShown);
            BindingAdapters.setVisible(landscapeDetailsSubText, detailsShown);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            animationView.setVisibility(animationVisibility);
            secondaryAnimationView.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 0xc0000L) != 0L) {
            // The nested bindings receive the model only when the topic or full-invalidate bit is
            // set, not on each LiveData change.
            loadingLayout.setTopic(topic);
            playerControls.setTopic(topic);
            TextViewBindingAdapter.setText(this.topicText, topicTitle);
            TextViewBindingAdapter.setText(landscapeTopicText, landscapeTopicTitle);
            this.videoPlayer.setTopic(topic);
        }
        if ((dirtyFlags & 0xc0800L) != 0L) {
            mboundView14.setVisibility(overlayVisibility);
            overlayLayout.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0xc9008L) != 0L) {
            // mboundView21 and pollOptionsLayout share one visibility, so they always hide and
            // show together.
            mboundView21.setVisibility(pollViewsVisibility);
            this.pollOptionsLayout.setVisibility(pollViewsVisibility);
        }
        if ((dirtyFlags & 0xe0040L) != 0L) {
            BindingAdapters.setVisible(panelLayout, panelPortrait);
            BindingAdapters.setVisible(landscapePanelLayout, panelLandscape);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            // The description is shown only for polls that are not quick polls, and the same text
            // goes to both orientation variants.
            BindingAdapters.setVisible(pollDescriptionText, notQuickPoll);
            TextViewBindingAdapter.setText(pollDescriptionText, pollDescription);
            BindingAdapters.setVisible(landscapePollDescriptionText, notQuickPoll);
            TextViewBindingAdapter.setText(landscapePollDescriptionText, pollDescription);
        }
        // The nested bindings run after this one's views are written, on every pass. A change
        // reported only by a nested layout is bound here as well.
        ViewDataBinding.executeBindingsOn(loadingLayout);
        ViewDataBinding.executeBindingsOn(this.videoPlayer);
        ViewDataBinding.executeBindingsOn(keyNotesLayout);
        ViewDataBinding.executeBindingsOn(qualitySheet);
        ViewDataBinding.executeBindingsOn(playerControls);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only flag 19 is set, and every view-write mask includes it, so the next pass
                // recomputes every value. The extra word is cleared because its bits are derived
                // again during that pass.
                mDirtyFlags = 0x80000L;
                mDirtyFlagsExtra = 0L;
        }
        // Each nested binding is invalidated too, so a full refresh also reaches the included
        // layouts.
        loadingLayout.invalidateAll();
        videoPlayer.invalidateAll();
        keyNotesLayout.invalidateAll();
        qualitySheet.invalidateAll();
        playerControls.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if either of this binding's flag words is non-zero or if any of the
        // five nested bindings reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0L || mDirtyFlagsExtra != 0L) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (videoPlayer.hasPendingBindings()) {
            return true;
        }
        if (keyNotesLayout.hasPendingBindings()) {
            return true;
        }
        if (qualitySheet.hasPendingBindings()) {
            return true;
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setTopic((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData values are observed only while a lifecycle owner is set. Passing the owner to
        // each nested binding lets their LiveData updates reach their views as well.
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        videoPlayer.setLifecycleOwner(lifecycleOwner);
        keyNotesLayout.setLifecycleOwner(lifecycleOwner);
        qualitySheet.setLifecycleOwner(lifecycleOwner);
        playerControls.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): qualitySheet
        flag 1 (0x2L): topic.detailsVisible
        flag 2 (0x4L): videoPlayer
        flag 3 (0x8L): topic.animationVisible
        flag 4 (0x10L): topic.headerVisible
        flag 5 (0x20L): topic.detailsEnabled
        flag 6 (0x40L): topic.panelVisible
        flag 7 (0x80L): playerControls
        flag 8 (0x100L): topic.actionVisible
        flag 9 (0x200L): topic.userState
        flag 10 (0x400L): topic.noticeVisible
        flag 11 (0x800L): topic.overlayVisible
        flag 12 (0x1000L): topic.pollQuestion
        flag 13 (0x2000L): keyNotesLayout
        flag 14 (0x4000L): loadingLayout
        flag 15 (0x8000L): topic.pollResultVisible
        flag 16 (0x10000L): topic.controlsVisible
        flag 17 (0x20000L): topic.isLandscape
        flag 18 (0x40000L): topic
        flag 19 (0x80000L): null
    flag mapping end*/
}
