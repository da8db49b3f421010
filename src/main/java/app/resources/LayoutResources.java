/*
 * Holds thirty-two static int layout ids, each read from the R.layout field of the same name when
 * the class loads, so they match R at run time wherever a layout id is taken. The fields run in
 * ASCII order of their names, where an underscore sorts before letters, as hand_raise_sheet coming
 * before handout_section shows.
 */
package app.resources;

import com.caldanix.android.R;

public final class LayoutResources {
    /**
     * Re-exports the app's layout resource ids under the same names.
     */
    public static final int activity_ivs_player = R.layout.activity_ivs_player;
    public static final int answer_list_item = R.layout.answer_list_item;
    public static final int cumulative_leader_board_item = R.layout.cumulative_leader_board_item;
    public static final int error_layout = R.layout.error_layout;
    /**
     * The fragment_ ids name five fragment layouts: chat, cumulative leader board, feedback,
     * leader board and report.
     */
    public static final int fragment_chat = R.layout.fragment_chat;
    public static final int fragment_cumulative_leader_board = R.layout.fragment_cumulative_leader_board;
    public static final int fragment_feedback = R.layout.fragment_feedback;
    public static final int fragment_leader_board = R.layout.fragment_leader_board;
    public static final int fragment_report = R.layout.fragment_report;
    /**
     * Two hand-raise layouts, a list item and a sheet, come before the handout section and its
     * item.
     */
    public static final int hand_raise_list_item = R.layout.hand_raise_list_item;
    public static final int hand_raise_sheet = R.layout.hand_raise_sheet;
    public static final int handout_section = R.layout.handout_section;
    public static final int handouts_section_item = R.layout.handouts_section_item;
    public static final int ivs_stages_fragment = R.layout.ivs_stages_fragment;
    public static final int key_notes_layout = R.layout.key_notes_layout;
    public static final int key_notes_list_item = R.layout.key_notes_list_item;
    public static final int leader_board_progress_item = R.layout.leader_board_progress_item;
    public static final int leader_board_users_item = R.layout.leader_board_users_item;
    public static final int participant_item = R.layout.participant_item;
    public static final int player_quality_sheet = R.layout.player_quality_sheet;
    /**
     * Four row_ layouts: chat message, pinned chat message, private chat message and single report
     * item.
     */
    public static final int row_chat_message_item = R.layout.row_chat_message_item;
    public static final int row_chat_pin_message_item = R.layout.row_chat_pin_message_item;
    public static final int row_private_chat_message_item = R.layout.row_private_chat_message_item;
    public static final int row_report_single_item = R.layout.row_report_single_item;
    public static final int selector_list_item = R.layout.selector_list_item;
    public static final int stage_participant_view = R.layout.stage_participant_view;
    public static final int video_off_layout = R.layout.video_off_layout;
    /**
     * Five view_ layouts end the list, from view_connecting to view_video_player.
     */
    public static final int view_connecting = R.layout.view_connecting;
    public static final int view_loading = R.layout.view_loading;
    public static final int view_pin_messages = R.layout.view_pin_messages;
    public static final int view_player_controls = R.layout.view_player_controls;
    public static final int view_video_player = R.layout.view_video_player;
}
