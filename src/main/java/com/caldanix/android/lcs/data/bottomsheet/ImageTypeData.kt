/*
 * Pairs an integer type code with a Uri; @Keep stops the shrinker from removing or renaming it.
 */
package com.caldanix.android.lcs.data.bottomsheet

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class ImageTypeData(
    val type: Int,
    val url: Uri
)
