/*
 * Wraps a list of course languages from an API response and keeps a second list of FenteTix
 * entries that tracks which language is selected. convertList maps data into operationalData, and
 * getSelectedLanguage and clearSelectedList then find and mark entries by comparing string ids.
 * Parceling writes and reads only a single int, so a parceled copy arrives with every field at its
 * default.
 */
package com.caldanix.android.models.course_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.feed.FenteTix

import com.google.gson.annotations.SerializedName

@Keep
class CourseLanguageResponse : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLanguageResponse> =
            object : Parcelable.Creator<CourseLanguageResponse> {
                override fun createFromParcel(parcel: Parcel): CourseLanguageResponse {
                    parcel.readInt()
                    return CourseLanguageResponse()
                }

                override fun newArray(size: Int): Array<CourseLanguageResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("success")
    var success: Int = 0
        private set


    @SerializedName("data")
    var data: List<Data>? = null
        private set


    /**
     * Call this before getSelectedLanguage or clearSelectedList. Each call builds new FenteTix
     * objects, so earlier isSelected flags are lost. A null data leaves operationalData unchanged.
     */
    fun convertList(){
       data?.let { list -> operationalData = list.map{it.toFenteTix()} }
    }
    var operationalData : List<FenteTix>? = null

    /**
     * Returns the entry id equal to id.toString(), or an empty string when nothing matches or
     * operationalData is null; for id 3 and an entry whose id is "3" the result is "3".
     */
    fun getSelectedLanguage(id: Int) : String{
        var langId =""
        operationalData?.forEach {
            if(id.toString() == it.id) langId = it.id
        }
        return langId
    }

    /**
     * Clears every flag first and then sets it on each entry whose id equals id, so only matching
     * entries end up selected; a null list is left untouched.
     */
    fun clearSelectedList(id : String){
        operationalData?.forEach{
            it.isSelected = false
            if(id == it.id)
                it.isSelected = true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }



}
