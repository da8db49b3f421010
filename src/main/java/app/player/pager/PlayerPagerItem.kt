/*
 * Describes one player pager page: a title string resource, the message and image resources shown
 * when its list is empty, and its content list.
 */
package app.player.pager

import com.caldanix.android.R
import com.caldanix.android.models.course_data.Content

data class PlayerPagerItem(
    val name: Int,
    val errorMessage: Int,
    val errorImage: Int,
    val data: List<Content>
) {

    companion object {
        /**
         * These shared defaults are the up-next page followed by the previous page, and each
         * starts with an empty list.
         */
        @JvmField
        val defaultItems: List<PlayerPagerItem> = listOf(
            PlayerPagerItem(
                R.string.up_next,
                R.string.up_next_video_empty_list_message,
                R.drawable.vd_high_face,
                mutableListOf()
            ),
            PlayerPagerItem(
                R.string.previous,
                R.string.previous_video_empty_list_message,
                R.drawable.vd_low_face,
                mutableListOf()
            )
        )
    }
}
