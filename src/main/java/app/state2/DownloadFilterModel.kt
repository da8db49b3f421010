package app.state2

/**
 * One course-type filter chip of the downloads screen.
 */
data class DownloadFilterModel(
    val courseTypeId: Int,
    var isSelected: Boolean,
    val name: String,
    val courseDisplayName: String
)
