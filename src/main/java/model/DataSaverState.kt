package model

/**
 * One row of the player's quality list (selector_list_item): [label] is the row's text, [qualityName]
 * the stream quality it selects and its identity. A high-quality row shows its note; a data-saver
 * row, or one with a size ([gb]), shows its title.
 */
data class DataSaverState(
    @JvmField val label: String,
    @JvmField val qualityName: String,
    @JvmField val selected: Boolean,
    @JvmField val isHighQuality: Boolean,
    @JvmField val gb: String? = null,
    @JvmField val isDataSaver: Boolean = false
) {
    val id: String get() = qualityName
}
