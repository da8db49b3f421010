/*
 * Holds one offline centre (id, name, languages), filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: id, then name, then the language list. Each language is written as a nested
 * Parcelable.
 */
package com.caldanix.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfflineCentreModel(
    @SerializedName("offline_centre_id")
    val offlineCentreId: Int?,

    @SerializedName("offline_centre_name")
    val offlineCentreName: String?,

    @SerializedName("languages")
    val languages: List<CourseLanguages>?

) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (offlineCentreId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offlineCentreId)
        }
        parcel.writeString(offlineCentreName)
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read. An empty list
            // writes flag 1 and count 0, which reads back as an empty list, not null.
            parcel.writeInt(languages.size)
            for (language in languages) {
                parcel.writeParcelable(language, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineCentreModel> {
        override fun createFromParcel(parcel: Parcel): OfflineCentreModel {
            // The id int is read only when its flag is non-zero, which mirrors the writer. A null
            // id writes just a 0, so the next read is the name.
            val offlineCentreId = if (parcel.readInt() == 0) null else parcel.readInt()
            val offlineCentreName = parcel.readString()
            var languages: ArrayList<CourseLanguages?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                languages = ArrayList(size)
                for (i in 0 until size) {
                    // This class's loader is passed so the nested CourseLanguages items can be
                    // created.
                    languages.add(parcel.readParcelable(OfflineCentreModel::class.java.classLoader))
                }
            }
            // The list is built with nullable elements, hence the unchecked cast to the declared
            // element type.
            @Suppress("UNCHECKED_CAST")
            return OfflineCentreModel(offlineCentreId, offlineCentreName, languages as List<CourseLanguages>?)
        }

        override fun newArray(size: Int): Array<OfflineCentreModel?> {
            return arrayOfNulls(size)
        }
    }

}
