package app.state2

/**
 * One course-type filter of the downloads screen; [isSelected] marks the type shown. Its id is
 * the course type, its title the type's display name ([name] when that is empty).
 */
data class DownloadFilterModel(
    val courseTypeId: Int,
    val isSelected: Boolean = false,
    val name: String? = null,
    val courseDisplayName: String? = null,
) {
    val id: Int get() = courseTypeId

    val title: String? get() = if (courseDisplayName.isNullOrEmpty()) name else courseDisplayName

    companion object {
        /** The same filter, selected or not. */
        @JvmStatic
        fun withSelection(model: DownloadFilterModel, selected: Boolean): DownloadFilterModel = model.copy(isSelected = selected)
    }
}
