/*
 * Pairs lists of completed and incomplete RenleRelMData items with the tab id stored as
 * previousTabId.
 */
package com.caldanix.android.mylibrary.liveclass.domain.model

import androidx.annotation.Keep

@Keep
data class RenleRelModel(
    val completed: List<RenleRelMData>,
    val incomplete: List<RenleRelMData>,
    val previousTabId: Int
)
