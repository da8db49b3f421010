/*
 * Holds per-key show counts, an enabled flag, last shown time and update time.
 */
package app.cards4

class GlobalCampaignState(
    val showCounts: Map<String, Long?>,
    val isEnabled: Boolean,
    val lastShownTime: Long,
    val updatedTime: Long
)
