/*
 * Holds one tab as an integer id paired with a title string.
 */
package com.caldanix.android.mylibrary.liveclass.domain.model

import androidx.annotation.Keep

@Keep
data class RenleRelTab(
    val id: Int,
    val title: String
)
