/*
 * Holds one course type with its list position (defaulting to -1) and turns it into a download
 * filter entry.
 */
package com.caldanix.android.mylibrary.data.db

import androidx.annotation.Keep
import app.state2.DownloadFilterModel

@Keep
data class MyLibrarySubModelEntity(
    var courseTypeId:Int,
    var courseTypeName:String,
    var courseDisplayName:String,
    var position: Int = -1,
) {
    /**
     * Each converted filter starts unselected, and position is not carried into it.
     */
    fun toDownloadFilterModel(): DownloadFilterModel {
        return DownloadFilterModel(
            courseTypeId=courseTypeId.toInt(),
            isSelected = false,
            name = courseDisplayName,
            courseDisplayName = courseTypeName
        )
    }
}
