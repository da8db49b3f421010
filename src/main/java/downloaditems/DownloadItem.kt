package downloaditems

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ

/**
 * A course in the downloads list: the library course, how many of its items are downloaded
 * (browseFrom), in how many languages, and whether its items open directly without the folder list.
 */
data class DownloadItem(
    val course: MyLibraryCourseModelEntityJ,
    val browseFrom: Int,
    val languageCount: Int,
    val showContentDirectly: Boolean,
)
