package downloaditems

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity

/**
 * A course in the downloads list: the library course, how many of its items are downloaded
 * (browseFrom), in how many languages, and whether its items open directly without the folder list.
 */
data class DownloadItem(
    val course: MyLibraryCourseModelEntity,
    val browseFrom: Int,
    val languageCount: Int,
    val showContentDirectly: Boolean,
)
