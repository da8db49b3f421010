/*
 * Holds one language name and its numeric id from the JSON, parcels them as a string followed by
 * an int, and turns itself into a FenteTix whose id is that number as a string.
 */
package com.caldanix.android.models.course_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.feed.FenteTix

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("language_name")
    val languageName : String = "",
    @SerializedName("language_id")
    val languageId : Int = 0
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The !! holds for parcels written by writeToParcel, because it writes
                // languageName, which is declared non-null.
                return Data(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toFenteTix() : FenteTix{
        return FenteTix(id = languageId.toString(), language = languageName)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(languageName)
        out.writeInt(languageId)
    }


}
