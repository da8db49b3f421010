/*
 * Holds one course-type group from JSON (Gson field names via SerializedName) together with its
 * list of courses. It turns into a database entity for storage and parcels itself by hand.
 * createFromParcel must read fields in exactly the order writeToParcel writes them. Each nested
 * course is written and read by MyLibraryCourseModel's own parceling.
 */
package com.caldanix.android.mylibrary.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity
import com.google.gson.annotations.SerializedName

@Keep
data class MyLibrarySubModel(
    @SerializedName("course_type_id")
    var courseTypeId: Int? = null,
    @SerializedName("course_type_name")
    var courseTypeName: String? = null,
    @SerializedName("course_display_name")
    var courseDisplayName: String? = null,

    @SerializedName("course_data")
    var courseData: ArrayList<MyLibraryCourseModel> = ArrayList()

):Parcelable{

    /**
     * A null id becomes -1 and null names become empty strings; courseData is not copied into the
     * entity. The caller supplies mainListPosition.
     */
    fun toMyLibrarySubModelEntity(mainListPosition:Int): MyLibrarySubModelEntity {
        return MyLibrarySubModelEntity(
            courseTypeId?:-1,
            courseTypeName?:"",
            courseDisplayName?:"",
            mainListPosition
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nullable id follows
        val typeId = courseTypeId
        if (typeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        }
        parcel.writeString(courseTypeName)
        parcel.writeString(courseDisplayName)
        // The count goes ahead of the elements so that createFromParcel knows how many course
        // records to read back. For example, with 3 courses the parcel holds 3 followed by three
        // course records.
        parcel.writeInt(courseData.size)
        for (course in courseData) course.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyLibrarySubModel> {
        override fun createFromParcel(parcel: Parcel): MyLibrarySubModel {
            // The second readInt runs only when the flag is not 0. This matches writeToParcel,
            // which writes the id only after a 1.
            val courseTypeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val courseTypeName = parcel.readString()
            val courseDisplayName = parcel.readString()
            val size = parcel.readInt()
            val courseData = ArrayList<MyLibraryCourseModel>(size).apply {
                for (i in 0 until size) add(MyLibraryCourseModel.CREATOR.createFromParcel(parcel))
            }
            return MyLibrarySubModel(courseTypeId, courseTypeName, courseDisplayName, courseData)
        }
        override fun newArray(size: Int): Array<MyLibrarySubModel?> = arrayOfNulls(size)
    }
}
