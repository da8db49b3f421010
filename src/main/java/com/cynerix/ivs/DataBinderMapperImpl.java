/*
 * Picks and builds the Android data-binding class for each of this app's bound layouts. Given an
 * inflated root view and a layout resource id, getDataBinder first narrows the id to a small
 * internal constant through INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag, which
 * names the resource directory (default, sw600dp or sw720dp) and the file, and uses it to choose
 * which binding class to construct. getLayoutId works in the opposite direction, turning such a
 * tag back into a layout resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * bindable-property id into its name through InnerBrLookup. All three tables are static and filled
 * in static initializers, and collectDependencies hands the runtime one further mapper from the
 * androidx base adapters module.
 */
package com.cynerix.ivs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import strings.BindingMessages;

import app.databinding.AnswerListItemBindingImpl;
import app.databinding.AnswerListItemBindingSw600dpImpl;
import app.databinding.AnswerOptionListBinding;
import app.databinding.ChatHandoutAltBindingImpl;
import app.databinding.ChatHandoutBindingImpl;
import app.databinding.ChatHeaderBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.ChatMessageItemBinding;
import app.databinding.ChatMessageItemVariantBinding;
import app.databinding.ChatSenderMessageBinding;
import app.databinding.ChoiceOptionBinding;
import app.databinding.ConnectingBinding;
import app.databinding.ConnectingBindingImpl;
import app.databinding.ConnectingVariantBinding;
import app.databinding.ConnectingYouBinding;
import app.databinding.DataSaverBinding;
import app.databinding.DataSaverOptionBinding;
import app.databinding.DoubtsChatBinding;
import app.databinding.ErrorLayoutBindingSw720dpImpl;
import app.databinding.ErrorStateBinding;
import app.databinding.ErrorViewBinding;
import app.databinding.FeedbackFormBinding;
import app.databinding.FeedbackFormBindingAlt;
import app.databinding.FeedbackFragmentBindingImpl;
import app.databinding.FragmentChatBindingSw600dpImpl;
import app.databinding.FragmentChatBindingSw720dpImpl;
import app.databinding.FragmentCumulativeLeaderBoardBindingImpl;
import app.databinding.FragmentReportBindingSw600dpImpl;
import app.databinding.FragmentReportBindingSw720dpImpl;
import app.databinding.HandRaiseListBinding;
import app.databinding.HandRaiseListLandscapeBinding;
import app.databinding.HandRaiseSheetBindingSw720dpImpl;
import app.databinding.HandoutSectionBindingSw600dpImpl;
import app.databinding.HandoutsBinding;
import app.databinding.HandoutsListBinding;
import app.databinding.HandoutsSectionItemBindingSw720dpImpl;
import app.databinding.ItemTextAltBindingImpl;
import app.databinding.ItemTextBindingImpl;
import app.databinding.KeyNotesListBinding;
import app.databinding.KeyNotesListItemBindingImpl;
import app.databinding.KeyNotesListItemBindingSw600dpImpl;
import app.databinding.KeyNotesListItemBindingSw720dpImpl;
import app.databinding.KeyNotesPanelBinding;
import app.databinding.KeyNotesSheetBinding;
import app.databinding.LeaderBoardBinding;
import app.databinding.LeaderBoardItemBinding;
import app.databinding.LeaderBoardProgressItemBindingImpl;
import app.databinding.LeaderBoardProgressItemBindingSw720dpImpl;
import app.databinding.LeaderBoardUserItemBinding;
import app.databinding.LeaderBoardUsersItemBindingImpl;
import app.databinding.LeaderboardRowBinding;
import app.databinding.LiveStreamBinding;
import app.databinding.OptionItemBinding;
import app.databinding.ParticipantInfoBinding;
import app.databinding.ParticipantInfoBindingImpl;
import app.databinding.ParticipantStatusBinding;
import app.databinding.PinChatBinding;
import app.databinding.PinnedChatsBinding;
import app.databinding.PinnedMessagesBinding;
import app.databinding.PlayerControlsLandscapeBinding;
import app.databinding.QualityListBindingImpl;
import app.databinding.QualityOptionsBinding;
import app.databinding.QualityOptionsBindingImpl;
import app.databinding.QuizLeaderBoardBinding;
import app.databinding.QuizResultBindingImpl;
import app.databinding.ReportIssueBinding;
import app.databinding.RowChatPinMessageItemBindingImpl;
import app.databinding.RowChatPinMessageItemBindingSw720dpImpl;
import app.databinding.RowPrivateChatMessageItemBindingImpl;
import app.databinding.RowPrivateChatMessageItemBindingSw600dpImpl;
import app.databinding.RowPrivateChatMessageItemBindingSw720dpImpl;
import app.databinding.RowReportSingleItemBindingImpl;
import app.databinding.RowReportSingleItemBindingSw600dpImpl;
import app.databinding.SelectorListItemBindingSw720dpImpl;
import app.databinding.TextLabelBinding;
import app.databinding.TopicStartSoonBinding;
import app.databinding.TopicWillStartSoonBinding;
import app.databinding.ViewPlayerControlsBindingSw600dpImpl;
import app.databinding.ViewPlayerControlsBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import maps.LayoutTagRegistry;

import app.resources.LayoutResources;

/**
 * The mapper holds no instance fields, and every lookup reads the static tables, so any number of
 * instances give the same results. Each overriding method is final, so a subclass cannot change
 * how layouts, tags or property ids are resolved.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Internal ids for the switch in getDataBinder, one per bound layout, numbered 2 to 30. They
     * must stay above zero, because SparseIntArray.get returns 0 for a missing key and
     * getDataBinder treats any value not greater than 0 as a layout it does not bind. They must
     * also stay distinct, or two layouts would land in the same case.
     */
    private static final int LAYOUT_ANSWERLISTITEM = 2;

    private static final int LAYOUT_CUMULATIVELEADERBOARDITEM = 3;

    private static final int LAYOUT_ERRORLAYOUT = 4;

    private static final int LAYOUT_FRAGMENTCHAT = 5;

    private static final int LAYOUT_FRAGMENTCUMULATIVELEADERBOARD = 6;

    private static final int LAYOUT_FRAGMENTFEEDBACK = 7;

    private static final int LAYOUT_FRAGMENTLEADERBOARD = 8;

    private static final int LAYOUT_FRAGMENTREPORT = 9;

    private static final int LAYOUT_HANDRAISELISTITEM = 10;

    private static final int LAYOUT_HANDRAISESHEET = 11;

    private static final int LAYOUT_HANDOUTSECTION = 12;

    private static final int LAYOUT_HANDOUTSSECTIONITEM = 13;

    private static final int LAYOUT_IVSSTAGESFRAGMENT = 14;

    private static final int LAYOUT_KEYNOTESLAYOUT = 15;

    private static final int LAYOUT_KEYNOTESLISTITEM = 16;

    private static final int LAYOUT_LEADERBOARDPROGRESSITEM = 17;

    private static final int LAYOUT_LEADERBOARDUSERSITEM = 18;

    private static final int LAYOUT_PARTICIPANTITEM = 19;

    private static final int LAYOUT_PLAYERQUALITYSHEET = 20;

    private static final int LAYOUT_ROWCHATMESSAGEITEM = 21;

    private static final int LAYOUT_ROWCHATPINMESSAGEITEM = 22;

    private static final int LAYOUT_ROWPRIVATECHATMESSAGEITEM = 23;

    private static final int LAYOUT_ROWREPORTSINGLEITEM = 24;

    private static final int LAYOUT_SELECTORLISTITEM = 25;

    private static final int LAYOUT_VIDEOOFFLAYOUT = 26;

    private static final int LAYOUT_VIEWCONNECTING = 27;

    private static final int LAYOUT_VIEWLOADING = 28;

    private static final int LAYOUT_VIEWPINMESSAGES = 29;

    private static final int LAYOUT_VIEWPLAYERCONTROLS = 30;

    /**
     * Maps a LayoutResources id to one of the LAYOUT_ constants. The 31 passed to the constructor
     * is only an initial capacity, and the array grows if more entries are put. The field is
     * public, static and mutable, so an entry put or removed by other code changes what
     * getDataBinder resolves.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

    static {
        // Keys are LayoutResources ids and values are the small constants used by the switch. A
        // layout missing here is never bound by this mapper, even if its case exists below.
        // activity_ivs_player and view_video_player have no entry: the player screen inflates
        // ivs_player_screen through its view binding, and their data bindings are another version's.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.answer_list_item, LAYOUT_ANSWERLISTITEM);
        // Each put links one layout resource to one switch constant, and the pairs must stay
        // one-to-one. If two layouts shared a constant, the second layout would enter the first
        // one's case and throw on its own tags.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.cumulative_leader_board_item, LAYOUT_CUMULATIVELEADERBOARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.error_layout, LAYOUT_ERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_chat, LAYOUT_FRAGMENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_cumulative_leader_board, LAYOUT_FRAGMENTCUMULATIVELEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_leader_board, LAYOUT_FRAGMENTLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_report, LAYOUT_FRAGMENTREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.hand_raise_list_item, LAYOUT_HANDRAISELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.hand_raise_sheet, LAYOUT_HANDRAISESHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.handout_section, LAYOUT_HANDOUTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.handouts_section_item, LAYOUT_HANDOUTSSECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.ivs_stages_fragment, LAYOUT_IVSSTAGESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.key_notes_layout, LAYOUT_KEYNOTESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.key_notes_list_item, LAYOUT_KEYNOTESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.leader_board_progress_item, LAYOUT_LEADERBOARDPROGRESSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.leader_board_users_item, LAYOUT_LEADERBOARDUSERSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.participant_item, LAYOUT_PARTICIPANTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.player_quality_sheet, LAYOUT_PLAYERQUALITYSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_chat_message_item, LAYOUT_ROWCHATMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_chat_pin_message_item, LAYOUT_ROWCHATPINMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_private_chat_message_item, LAYOUT_ROWPRIVATECHATMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_report_single_item, LAYOUT_ROWREPORTSINGLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.selector_list_item, LAYOUT_SELECTORLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.video_off_layout, LAYOUT_VIDEOOFFLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.view_connecting, LAYOUT_VIEWCONNECTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.view_loading, LAYOUT_VIEWLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.view_pin_messages, LAYOUT_VIEWPINMESSAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.view_player_controls, LAYOUT_VIEWPLAYERCONTROLS);
    }

    /**
     * Builds the binding for a single inflated root view. The layout id is mapped to its internal
     * constant, and null is returned when there is none, meaning this mapper does not know the
     * layout. For a known layout the view must carry a tag, and that tag picks the binding class
     * from the layout's variants. A view from another layout, or a tag that matches none of the
     * variants, fails with IllegalArgumentException rather than returning a mismatched binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // Worked example: layoutId = LayoutResources.fragment_chat gives LAYOUT_FRAGMENTCHAT = 5.
        // An id never put into the table gives SparseIntArray's default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts skip the tag check entirely, so an untagged view of such a layout still
        // reaches the final return null instead of throwing.
        if(localizedLayoutId > 0) {
            // Data binding writes a tag of the form directory/name_0 on the root of each bound
            // layout file, for example layout-sw600dp/answer_list_item_0. This tag is the only
            // input here that tells the variants of one layout apart.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to any variant. It fails here
            // with a plain RuntimeException, which differs from the IllegalArgumentException
            // thrown for a tag that is present but does not match.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Within each case the tag tests are exact string comparisons against distinct
            // strings, so the order of the tests never changes which binding is returned. Every
            // case ends in a throw, so control never falls through into the next case or down to
            // return null.
            switch(localizedLayoutId) {
                case  LAYOUT_ANSWERLISTITEM: {
                    // Worked example: a root tagged layout-sw600dp/answer_list_item_0 gets
                    // AnswerListItemBindingSw600dpImpl, a layout-sw720dp tag gets
                    // AnswerOptionListBinding and the default-directory tag gets
                    // AnswerListItemBindingImpl. Each directory's file is bound by its own class.
                    if("layout-sw600dp/answer_list_item_0".equals(tag)) {
                        return new AnswerListItemBindingSw600dpImpl(view, component);
                    }
                    if("layout-sw720dp/answer_list_item_0".equals(tag)) {
                        return new AnswerOptionListBinding(view, component);
                    }
                    if("layout/answer_list_item_0".equals(tag)) {
                        return new AnswerListItemBindingImpl(view, component);
                    }
                    // A tag for another directory or file, such as layout-land/answer_list_item_0,
                    // fails all three tests and ends here. The exception message is built by
                    // BindingMessages.concat from the fixed text and the received tag.
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for answer_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_CUMULATIVELEADERBOARDITEM: {
                    // Only the default-directory tag is accepted for this layout. Any other tag,
                    // including a sw600dp or sw720dp one, throws below.
                    if("layout/cumulative_leader_board_item_0".equals(tag)) {
                        return new LeaderBoardItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for cumulative_leader_board_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ERRORLAYOUT: {
                    // Three error_layout files map to three classes: sw720dp to
                    // ErrorLayoutBindingSw720dpImpl, default to ErrorViewBinding and sw600dp to
                    // ErrorStateBinding. The sw600dp test coming last does no harm, because a tag
                    // can equal only one of these strings.
                    if("layout-sw720dp/error_layout_0".equals(tag)) {
                        return new ErrorLayoutBindingSw720dpImpl(view, component);
                    }
                    if("layout/error_layout_0".equals(tag)) {
                        return new ErrorViewBinding(view, component);
                    }
                    if("layout-sw600dp/error_layout_0".equals(tag)) {
                        return new ErrorStateBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for error_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHAT: {
                    // fragment_chat gives DoubtsChatBinding for the default file and its own
                    // Sw600dp or Sw720dp class for the wider directories. Callers receive only a
                    // ViewDataBinding and must not assume one concrete class, because the class
                    // depends on which directory's file was inflated.
                    if("layout/fragment_chat_0".equals(tag)) {
                        return new DoubtsChatBinding(view, component);
                    }
                    if("layout-sw600dp/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingSw600dpImpl(view, component);
                    }
                    if("layout-sw720dp/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingSw720dpImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_chat is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCUMULATIVELEADERBOARD: {
                    // As with cumulative_leader_board_item, only the default-directory tag is
                    // accepted, and any sw600dp or sw720dp tag throws below.
                    if("layout/fragment_cumulative_leader_board_0".equals(tag)) {
                        return new FragmentCumulativeLeaderBoardBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_cumulative_leader_board is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTFEEDBACK: {
                    // sw720dp yields FeedbackFormBinding, the default file yields
                    // FeedbackFragmentBindingImpl and sw600dp yields FeedbackFormBindingAlt.
                    if("layout-sw720dp/fragment_feedback_0".equals(tag)) {
                        return new FeedbackFormBinding(view, component);
                    }
                    if("layout/fragment_feedback_0".equals(tag)) {
                        return new FeedbackFragmentBindingImpl(view, component);
                    }
                    if("layout-sw600dp/fragment_feedback_0".equals(tag)) {
                        return new FeedbackFormBindingAlt(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_feedback is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTLEADERBOARD: {
                    // sw600dp yields LeaderBoardBinding, sw720dp yields QuizLeaderBoardBinding and
                    // the default file yields QuizResultBindingImpl. The class is chosen by tag
                    // alone, whatever the class names suggest.
                    if("layout-sw600dp/fragment_leader_board_0".equals(tag)) {
                        return new LeaderBoardBinding(view, component);
                    }
                    if("layout-sw720dp/fragment_leader_board_0".equals(tag)) {
                        // This constructor takes the component first, unlike the other two classes
                        // in this case. Each call passes its arguments in the order its own
                        // class's constructor declares.
                        return new QuizLeaderBoardBinding(component, view);
                    }
                    if("layout/fragment_leader_board_0".equals(tag)) {
                        return new QuizResultBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_leader_board is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTREPORT: {
                    // The sw600dp and sw720dp files get their own Impl classes, while the default
                    // file gets ReportIssueBinding.
                    if("layout-sw600dp/fragment_report_0".equals(tag)) {
                        return new FragmentReportBindingSw600dpImpl(view, component);
                    }
                    if("layout-sw720dp/fragment_report_0".equals(tag)) {
                        return new FragmentReportBindingSw720dpImpl(view, component);
                    }
                    if("layout/fragment_report_0".equals(tag)) {
                        return new ReportIssueBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for fragment_report is invalid. Received: ", tag));
                }
                // The sw600dp/sw720dp files of this layout and of ivs_stages_fragment hold the same
                // views as the default one, so their tags take the default's binding.
                case  LAYOUT_HANDRAISELISTITEM: {
                    if("layout-sw720dp/hand_raise_list_item_0".equals(tag)) {
                        return new ChatHeaderBinding(view, component);
                    }
                    if("layout-sw600dp/hand_raise_list_item_0".equals(tag)) {
                        return new ChatHeaderBinding(view, component);
                    }
                    if("layout/hand_raise_list_item_0".equals(tag)) {
                        return new ChatHeaderBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for hand_raise_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_HANDRAISESHEET: {
                    // The default hand_raise_sheet file gets HandRaiseListLandscapeBinding,
                    // sw600dp gets HandRaiseListBinding and sw720dp gets
                    // HandRaiseSheetBindingSw720dpImpl. This pairing is fixed by the tag strings,
                    // not by the class names.
                    if("layout-sw600dp/hand_raise_sheet_0".equals(tag)) {
                        return new HandRaiseListBinding(view, component);
                    }
                    if("layout-sw720dp/hand_raise_sheet_0".equals(tag)) {
                        return new HandRaiseSheetBindingSw720dpImpl(view, component);
                    }
                    if("layout/hand_raise_sheet_0".equals(tag)) {
                        return new HandRaiseListLandscapeBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for hand_raise_sheet is invalid. Received: ", tag));
                }
                case  LAYOUT_HANDOUTSECTION: {
                    // sw720dp yields HandoutsBinding, the default file yields HandoutsListBinding
                    // and sw600dp yields HandoutSectionBindingSw600dpImpl.
                    if("layout-sw720dp/handout_section_0".equals(tag)) {
                        return new HandoutsBinding(view, component);
                    }
                    if("layout/handout_section_0".equals(tag)) {
                        return new HandoutsListBinding(view, component);
                    }
                    if("layout-sw600dp/handout_section_0".equals(tag)) {
                        return new HandoutSectionBindingSw600dpImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for handout_section is invalid. Received: ", tag));
                }
                case  LAYOUT_HANDOUTSSECTIONITEM: {
                    // For handouts_section_item, the default file gets ChatHandoutBindingImpl,
                    // sw600dp gets ChatHandoutAltBindingImpl and sw720dp gets its own Sw720dp
                    // class.
                    if("layout-sw720dp/handouts_section_item_0".equals(tag)) {
                        return new HandoutsSectionItemBindingSw720dpImpl(view, component);
                    }
                    if("layout/handouts_section_item_0".equals(tag)) {
                        return new ChatHandoutBindingImpl(view, component);
                    }
                    if("layout-sw600dp/handouts_section_item_0".equals(tag)) {
                        return new ChatHandoutAltBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for handouts_section_item is invalid. Received: ", tag));
                }
                case  LAYOUT_IVSSTAGESFRAGMENT: {
                    if("layout-sw600dp/ivs_stages_fragment_0".equals(tag)) {
                        return new LiveStreamBinding(view, component);
                    }
                    if("layout-sw720dp/ivs_stages_fragment_0".equals(tag)) {
                        return new LiveStreamBinding(view, component);
                    }
                    if("layout/ivs_stages_fragment_0".equals(tag)) {
                        return new LiveStreamBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for ivs_stages_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_KEYNOTESLAYOUT: {
                    // sw720dp yields KeyNotesListBinding, the default file yields
                    // KeyNotesSheetBinding and sw600dp yields KeyNotesPanelBinding.
                    if("layout-sw720dp/key_notes_layout_0".equals(tag)) {
                        return new KeyNotesListBinding(view, component);
                    }
                    if("layout/key_notes_layout_0".equals(tag)) {
                        return new KeyNotesSheetBinding(view, component);
                    }
                    if("layout-sw600dp/key_notes_layout_0".equals(tag)) {
                        return new KeyNotesPanelBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for key_notes_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_KEYNOTESLISTITEM: {
                    // Each directory has its own KeyNotesListItem class, so a tag from sw720dp,
                    // sw600dp or the default file each builds a different binding.
                    if("layout-sw720dp/key_notes_list_item_0".equals(tag)) {
                        return new KeyNotesListItemBindingSw720dpImpl(view, component);
                    }
                    if("layout-sw600dp/key_notes_list_item_0".equals(tag)) {
                        return new KeyNotesListItemBindingSw600dpImpl(view, component);
                    }
                    if("layout/key_notes_list_item_0".equals(tag)) {
                        return new KeyNotesListItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for key_notes_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LEADERBOARDPROGRESSITEM: {
                    // sw720dp and the default file get LeaderBoardProgressItem classes, but the
                    // sw600dp tag builds OptionItemBinding.
                    if("layout-sw720dp/leader_board_progress_item_0".equals(tag)) {
                        return new LeaderBoardProgressItemBindingSw720dpImpl(view, component);
                    }
                    if("layout/leader_board_progress_item_0".equals(tag)) {
                        return new LeaderBoardProgressItemBindingImpl(view, component);
                    }
                    if("layout-sw600dp/leader_board_progress_item_0".equals(tag)) {
                        return new OptionItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for leader_board_progress_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LEADERBOARDUSERSITEM: {
                    // sw600dp yields LeaderboardRowBinding, sw720dp yields
                    // LeaderBoardUserItemBinding and the default file yields
                    // LeaderBoardUsersItemBindingImpl.
                    if("layout-sw600dp/leader_board_users_item_0".equals(tag)) {
                        return new LeaderboardRowBinding(view, component);
                    }
                    if("layout-sw720dp/leader_board_users_item_0".equals(tag)) {
                        return new LeaderBoardUserItemBinding(view, component);
                    }
                    if("layout/leader_board_users_item_0".equals(tag)) {
                        return new LeaderBoardUsersItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for leader_board_users_item is invalid. Received: ", tag));
                }
                case  LAYOUT_PARTICIPANTITEM: {
                    // The default participant_item file gets ParticipantInfoBinding, sw720dp gets
                    // ParticipantInfoBindingImpl and sw600dp gets ParticipantStatusBinding. Two of
                    // these class names differ only by their Impl suffix, so mixing them up in
                    // this case would bind the wrong file's views.
                    if("layout/participant_item_0".equals(tag)) {
                        return new ParticipantInfoBinding(view, component);
                    }
                    if("layout-sw720dp/participant_item_0".equals(tag)) {
                        return new ParticipantInfoBindingImpl(view, component);
                    }
                    if("layout-sw600dp/participant_item_0".equals(tag)) {
                        return new ParticipantStatusBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for participant_item is invalid. Received: ", tag));
                }
                case  LAYOUT_PLAYERQUALITYSHEET: {
                    // The default file yields QualityListBindingImpl, sw720dp yields
                    // QualityOptionsBindingImpl and sw600dp yields QualityOptionsBinding.
                    if("layout/player_quality_sheet_0".equals(tag)) {
                        return new QualityListBindingImpl(view, component);
                    }
                    if("layout-sw720dp/player_quality_sheet_0".equals(tag)) {
                        return new QualityOptionsBindingImpl(view, component);
                    }
                    if("layout-sw600dp/player_quality_sheet_0".equals(tag)) {
                        return new QualityOptionsBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for player_quality_sheet is invalid. Received: ", tag));
                }
                case  LAYOUT_ROWCHATMESSAGEITEM: {
                    // The argument order differs within this case. ChatMessageItemBinding receives
                    // (view, component), while ChatMessageBinding and ChatSenderMessageBinding
                    // receive (component, view), each following its own constructor.
                    if("layout-sw720dp/row_chat_message_item_0".equals(tag)) {
                        return new ChatMessageItemBinding(view, component);
                    }
                    if("layout-sw600dp/row_chat_message_item_0".equals(tag)) {
                        return new ChatMessageBinding(component, view);
                    }
                    if("layout/row_chat_message_item_0".equals(tag)) {
                        return new ChatSenderMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for row_chat_message_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ROWCHATPINMESSAGEITEM: {
                    // The default and sw720dp files get RowChatPinMessageItem classes, while the
                    // sw600dp tag builds ChatMessageItemVariantBinding.
                    if("layout/row_chat_pin_message_item_0".equals(tag)) {
                        return new RowChatPinMessageItemBindingImpl(view, component);
                    }
                    if("layout-sw720dp/row_chat_pin_message_item_0".equals(tag)) {
                        return new RowChatPinMessageItemBindingSw720dpImpl(view, component);
                    }
                    if("layout-sw600dp/row_chat_pin_message_item_0".equals(tag)) {
                        return new ChatMessageItemVariantBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for row_chat_pin_message_item is invalid. Received: ", tag));
                }
                // These variants' bindings take (component, view) and map their views themselves.
                case  LAYOUT_ROWPRIVATECHATMESSAGEITEM: {
                    if("layout/row_private_chat_message_item_0".equals(tag)) {
                        return new RowPrivateChatMessageItemBindingImpl(component, view);
                    }
                    if("layout-sw600dp/row_private_chat_message_item_0".equals(tag)) {
                        return new RowPrivateChatMessageItemBindingSw600dpImpl(component, view);
                    }
                    if("layout-sw720dp/row_private_chat_message_item_0".equals(tag)) {
                        return new RowPrivateChatMessageItemBindingSw720dpImpl(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for row_private_chat_message_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ROWREPORTSINGLEITEM: {
                    // sw600dp and the default file get RowReportSingleItem classes, while the
                    // sw720dp tag builds ChoiceOptionBinding.
                    if("layout-sw600dp/row_report_single_item_0".equals(tag)) {
                        return new RowReportSingleItemBindingSw600dpImpl(view, component);
                    }
                    if("layout-sw720dp/row_report_single_item_0".equals(tag)) {
                        return new ChoiceOptionBinding(view, component);
                    }
                    if("layout/row_report_single_item_0".equals(tag)) {
                        return new RowReportSingleItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for row_report_single_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SELECTORLISTITEM: {
                    // sw600dp yields DataSaverBinding, the default file yields
                    // DataSaverOptionBinding and sw720dp yields
                    // SelectorListItemBindingSw720dpImpl.
                    if("layout-sw600dp/selector_list_item_0".equals(tag)) {
                        return new DataSaverBinding(view, component);
                    }
                    if("layout/selector_list_item_0".equals(tag)) {
                        return new DataSaverOptionBinding(view, component);
                    }
                    if("layout-sw720dp/selector_list_item_0".equals(tag)) {
                        return new SelectorListItemBindingSw720dpImpl(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for selector_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_VIDEOOFFLAYOUT: {
                    // All three video_off_layout classes are constructed with the component first.
                    // The sw720dp, default and sw600dp tags map to TextLabelBinding,
                    // ItemTextBindingImpl and ItemTextAltBindingImpl in that order.
                    if("layout-sw720dp/video_off_layout_0".equals(tag)) {
                        return new TextLabelBinding(component, view);
                    }
                    if("layout/video_off_layout_0".equals(tag)) {
                        return new ItemTextBindingImpl(component, view);
                    }
                    if("layout-sw600dp/video_off_layout_0".equals(tag)) {
                        return new ItemTextAltBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for video_off_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWCONNECTING: {
                    // For view_connecting, sw600dp yields TopicStartSoonBinding, sw720dp yields
                    // TopicWillStartSoonBinding and the default file yields ConnectingBindingImpl.
                    if("layout-sw600dp/view_connecting_0".equals(tag)) {
                        return new TopicStartSoonBinding(component, view);
                    }
                    if("layout-sw720dp/view_connecting_0".equals(tag)) {
                        return new TopicWillStartSoonBinding(component, view);
                    }
                    if("layout/view_connecting_0".equals(tag)) {
                        return new ConnectingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for view_connecting is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWLOADING: {
                    // view_loading is bound by classes named Connecting: ConnectingBinding for
                    // sw600dp, ConnectingVariantBinding for sw720dp and ConnectingYouBinding for
                    // the default file. These are distinct from view_connecting's classes.
                    if("layout-sw600dp/view_loading_0".equals(tag)) {
                        return new ConnectingBinding(view, component);
                    }
                    if("layout-sw720dp/view_loading_0".equals(tag)) {
                        return new ConnectingVariantBinding(view, component);
                    }
                    if("layout/view_loading_0".equals(tag)) {
                        return new ConnectingYouBinding(view, component);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for view_loading is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWPINMESSAGES: {
                    // sw720dp yields PinChatBinding, the default file yields PinnedChatsBinding
                    // and sw600dp yields PinnedMessagesBinding, all constructed with the component
                    // first.
                    if("layout-sw720dp/view_pin_messages_0".equals(tag)) {
                        return new PinChatBinding(component, view);
                    }
                    if("layout/view_pin_messages_0".equals(tag)) {
                        return new PinnedChatsBinding(component, view);
                    }
                    if("layout-sw600dp/view_pin_messages_0".equals(tag)) {
                        return new PinnedMessagesBinding(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for view_pin_messages is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWPLAYERCONTROLS: {
                    // The default view_player_controls file gets PlayerControlsLandscapeBinding,
                    // and the sw720dp and sw600dp files get their own Impl classes.
                    if("layout/view_player_controls_0".equals(tag)) {
                        return new PlayerControlsLandscapeBinding(component, view);
                    }
                    if("layout-sw720dp/view_player_controls_0".equals(tag)) {
                        return new ViewPlayerControlsBindingSw720dpImpl(component, view);
                    }
                    if("layout-sw600dp/view_player_controls_0".equals(tag)) {
                        return new ViewPlayerControlsBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException(BindingMessages.concat("The tag for view_player_controls is invalid. Received: ", tag));
                }
            }
        }
        // Every value the static block puts into INTERNAL_LAYOUT_ID_LOOKUP has a case that either
        // returns or throws. So with the table as filled there, this line is reached only when
        // layoutId has no entry.
        return null;
    }

    /**
     * Variant for a layout whose root is made of several views. It returns null for a null or
     * empty array and for a layout not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws
     * when the first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // This check comes before views[0] is read, so a null or empty array returns instead of
        // throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the remaining views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root-view tag back into its layout resource id. Worked example:
     * layout-sw720dp/view_loading_0 gives LayoutResources.view_loading, and the default and
     * sw600dp tags of that layout give the same id. Both null and an unknown tag give 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag. The null test must come before unboxing,
        // because returning tmpVal directly as an int would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name of a bindable-property id, for example 6 gives "item" and 0 gives "_all". An
     * id outside 0 to 9 yields null, since SparseArray.get returns null for a missing key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new one-element list on each call, holding the androidx base adapters mapper. The
     * data-binding runtime also consults the mappers returned here, so layouts and property ids
     * owned by that module are resolved there rather than by this class.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Property-id table read by convertBrIdToString. Ids 0 to 9 follow the alphabetical order of
     * the names, with _all at 0.
     */
    public static final class InnerBrLookup {
        /**
         * 10 is an initial capacity, and it equals the number of entries put in the static block
         * below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(10);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "clickListener");
            sKeys.put(2, "data");
            sKeys.put(3, "isDragging");
            sKeys.put(4, "isPlayButtonVisible");
            sKeys.put(5, "isStreamPaused");
            sKeys.put(6, "item");
            sKeys.put(7, "joined");
            sKeys.put(8, "participant");
            sKeys.put(9, "vodProgress");
        }
    }

    /**
     * Tag-to-layout-id table read by getLayoutId. The tag strings here must match, character for
     * character, the strings compared in getDataBinder's cases. A tag present here but missing
     * from its case would let getLayoutId return an id for which getDataBinder then throws.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * 89 is an initial capacity, not a limit on the number of tags.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

        static {
            // The id is read once into a local and then passed twice to putPair and once to the
            // direct put below. This way every tag of answer_list_item is associated with the same
            // value.
            int answer_list_item = LayoutResources.answer_list_item;
            // Two of the layout's tags go to LayoutTagRegistry.putPair together with the map and
            // the id, and the remaining tag is put directly on the next line.
            LayoutTagRegistry.putPair(answer_list_item, sKeys, "layout-sw600dp/answer_list_item_0", answer_list_item,
                    "layout-sw720dp/answer_list_item_0");
            // Which directory's tag is put directly differs from layout to layout. When adding or
            // removing a variant, check that this block and getDataBinder's case list the same set
            // of tags.
            sKeys.put("layout/answer_list_item_0", answer_list_item);
            // Layouts with only a default-directory tag skip putPair and are put directly,
            // matching the single tag their case in getDataBinder accepts.
            // fragment_cumulative_leader_board below follows the same pattern.
            sKeys.put("layout/cumulative_leader_board_item_0", LayoutResources.cumulative_leader_board_item);
            int error_layout = LayoutResources.error_layout;
            LayoutTagRegistry.putPair(error_layout, sKeys, "layout-sw720dp/error_layout_0", error_layout, "layout/error_layout_0");
            sKeys.put("layout-sw600dp/error_layout_0", error_layout);
            int fragment_chat = LayoutResources.fragment_chat;
            LayoutTagRegistry.putPair(fragment_chat, sKeys, "layout/fragment_chat_0", fragment_chat, "layout-sw600dp/fragment_chat_0");
            sKeys.put("layout-sw720dp/fragment_chat_0", fragment_chat);
            sKeys.put("layout/fragment_cumulative_leader_board_0", LayoutResources.fragment_cumulative_leader_board);
            int fragment_feedback = LayoutResources.fragment_feedback;
            LayoutTagRegistry.putPair(fragment_feedback, sKeys, "layout-sw720dp/fragment_feedback_0", fragment_feedback,
                    "layout/fragment_feedback_0");
            sKeys.put("layout-sw600dp/fragment_feedback_0", fragment_feedback);
            int fragment_leader_board = LayoutResources.fragment_leader_board;
            LayoutTagRegistry.putPair(fragment_leader_board, sKeys, "layout-sw600dp/fragment_leader_board_0", fragment_leader_board,
                    "layout-sw720dp/fragment_leader_board_0");
            sKeys.put("layout/fragment_leader_board_0", fragment_leader_board);
            int fragment_report = LayoutResources.fragment_report;
            LayoutTagRegistry.putPair(fragment_report, sKeys, "layout-sw600dp/fragment_report_0", fragment_report,
                    "layout-sw720dp/fragment_report_0");
            sKeys.put("layout/fragment_report_0", fragment_report);
            int hand_raise_list_item = LayoutResources.hand_raise_list_item;
            LayoutTagRegistry.putPair(hand_raise_list_item, sKeys, "layout-sw720dp/hand_raise_list_item_0", hand_raise_list_item,
                    "layout-sw600dp/hand_raise_list_item_0");
            sKeys.put("layout/hand_raise_list_item_0", hand_raise_list_item);
            int hand_raise_sheet = LayoutResources.hand_raise_sheet;
            LayoutTagRegistry.putPair(hand_raise_sheet, sKeys, "layout-sw600dp/hand_raise_sheet_0", hand_raise_sheet,
                    "layout-sw720dp/hand_raise_sheet_0");
            sKeys.put("layout/hand_raise_sheet_0", hand_raise_sheet);
            int handout_section = LayoutResources.handout_section;
            LayoutTagRegistry.putPair(handout_section, sKeys, "layout-sw720dp/handout_section_0", handout_section, "layout/handout_section_0");
            sKeys.put("layout-sw600dp/handout_section_0", handout_section);
            int handouts_section_item = LayoutResources.handouts_section_item;
            LayoutTagRegistry.putPair(handouts_section_item, sKeys, "layout-sw720dp/handouts_section_item_0", handouts_section_item,
                    "layout/handouts_section_item_0");
            sKeys.put("layout-sw600dp/handouts_section_item_0", handouts_section_item);
            int ivs_stages_fragment = LayoutResources.ivs_stages_fragment;
            LayoutTagRegistry.putPair(ivs_stages_fragment, sKeys, "layout-sw600dp/ivs_stages_fragment_0", ivs_stages_fragment,
                    "layout-sw720dp/ivs_stages_fragment_0");
            sKeys.put("layout/ivs_stages_fragment_0", ivs_stages_fragment);
            int key_notes_layout = LayoutResources.key_notes_layout;
            LayoutTagRegistry.putPair(key_notes_layout, sKeys, "layout-sw720dp/key_notes_layout_0", key_notes_layout,
                    "layout/key_notes_layout_0");
            sKeys.put("layout-sw600dp/key_notes_layout_0", key_notes_layout);
            int key_notes_list_item = LayoutResources.key_notes_list_item;
            LayoutTagRegistry.putPair(key_notes_list_item, sKeys, "layout-sw720dp/key_notes_list_item_0", key_notes_list_item,
                    "layout-sw600dp/key_notes_list_item_0");
            sKeys.put("layout/key_notes_list_item_0", key_notes_list_item);
            int leader_board_progress_item = LayoutResources.leader_board_progress_item;
            LayoutTagRegistry.putPair(leader_board_progress_item, sKeys, "layout-sw720dp/leader_board_progress_item_0",
                    leader_board_progress_item, "layout/leader_board_progress_item_0");
            sKeys.put("layout-sw600dp/leader_board_progress_item_0", leader_board_progress_item);
            int leader_board_users_item = LayoutResources.leader_board_users_item;
            LayoutTagRegistry.putPair(leader_board_users_item, sKeys, "layout-sw600dp/leader_board_users_item_0", leader_board_users_item,
                    "layout-sw720dp/leader_board_users_item_0");
            sKeys.put("layout/leader_board_users_item_0", leader_board_users_item);
            int participant_item = LayoutResources.participant_item;
            LayoutTagRegistry.putPair(participant_item, sKeys, "layout/participant_item_0", participant_item,
                    "layout-sw720dp/participant_item_0");
            sKeys.put("layout-sw600dp/participant_item_0", participant_item);
            int player_quality_sheet = LayoutResources.player_quality_sheet;
            LayoutTagRegistry.putPair(player_quality_sheet, sKeys, "layout/player_quality_sheet_0", player_quality_sheet,
                    "layout-sw720dp/player_quality_sheet_0");
            sKeys.put("layout-sw600dp/player_quality_sheet_0", player_quality_sheet);
            int row_chat_message_item = LayoutResources.row_chat_message_item;
            LayoutTagRegistry.putPair(row_chat_message_item, sKeys, "layout-sw720dp/row_chat_message_item_0", row_chat_message_item,
                    "layout-sw600dp/row_chat_message_item_0");
            sKeys.put("layout/row_chat_message_item_0", row_chat_message_item);
            int row_chat_pin_message_item = LayoutResources.row_chat_pin_message_item;
            LayoutTagRegistry.putPair(row_chat_pin_message_item, sKeys, "layout/row_chat_pin_message_item_0", row_chat_pin_message_item,
                    "layout-sw720dp/row_chat_pin_message_item_0");
            sKeys.put("layout-sw600dp/row_chat_pin_message_item_0", row_chat_pin_message_item);
            int row_private_chat_message_item = LayoutResources.row_private_chat_message_item;
            LayoutTagRegistry.putPair(row_private_chat_message_item, sKeys, "layout/row_private_chat_message_item_0",
                    row_private_chat_message_item, "layout-sw600dp/row_private_chat_message_item_0");
            sKeys.put("layout-sw720dp/row_private_chat_message_item_0", row_private_chat_message_item);
            int row_report_single_item = LayoutResources.row_report_single_item;
            LayoutTagRegistry.putPair(row_report_single_item, sKeys, "layout-sw600dp/row_report_single_item_0", row_report_single_item,
                    "layout-sw720dp/row_report_single_item_0");
            sKeys.put("layout/row_report_single_item_0", row_report_single_item);
            int selector_list_item = LayoutResources.selector_list_item;
            LayoutTagRegistry.putPair(selector_list_item, sKeys, "layout-sw600dp/selector_list_item_0", selector_list_item,
                    "layout/selector_list_item_0");
            sKeys.put("layout-sw720dp/selector_list_item_0", selector_list_item);
            int video_off_layout = LayoutResources.video_off_layout;
            LayoutTagRegistry.putPair(video_off_layout, sKeys, "layout-sw720dp/video_off_layout_0", video_off_layout,
                    "layout/video_off_layout_0");
            sKeys.put("layout-sw600dp/video_off_layout_0", video_off_layout);
            int view_connecting = LayoutResources.view_connecting;
            LayoutTagRegistry.putPair(view_connecting, sKeys, "layout-sw600dp/view_connecting_0", view_connecting,
                    "layout-sw720dp/view_connecting_0");
            sKeys.put("layout/view_connecting_0", view_connecting);
            int view_loading = LayoutResources.view_loading;
            LayoutTagRegistry.putPair(view_loading, sKeys, "layout-sw600dp/view_loading_0", view_loading, "layout-sw720dp/view_loading_0");
            sKeys.put("layout/view_loading_0", view_loading);
            int view_pin_messages = LayoutResources.view_pin_messages;
            LayoutTagRegistry.putPair(view_pin_messages, sKeys, "layout-sw720dp/view_pin_messages_0", view_pin_messages,
                    "layout/view_pin_messages_0");
            sKeys.put("layout-sw600dp/view_pin_messages_0", view_pin_messages);
            int view_player_controls = LayoutResources.view_player_controls;
            LayoutTagRegistry.putPair(view_player_controls, sKeys, "layout/view_player_controls_0", view_player_controls,
                    "layout-sw720dp/view_player_controls_0");
            // This is the last of the 29 layouts also listed in INTERNAL_LAYOUT_ID_LOOKUP. A new
            // bound layout needs an entry there, a switch case and its tags here, or one of the
            // three lookups will miss it.
            sKeys.put("layout-sw600dp/view_player_controls_0", view_player_controls);
        }
    }
}
