/*
 * Maps the onboarding response through Gson into a data object with a name, a time in seconds and
 * a list of slides, where each slide has two taglines, an image URL, a title and two descriptions.
 * All three classes implement Parcelable in the same way: writeToParcel writes only the int 1, and
 * createFromParcel reads that one int and returns a new instance built with the empty constructor.
 * As a result, no field values travel through a Parcel, and an instance read back has every field
 * null.
 */
package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

@Keep
class OnboardingDataDto : BaseResponse(), Parcelable {

    @SerializedName("data")
    var onboardingDataModel: OnBoardingDataModel? = null

    @Keep
    class OnBoardingDataModel() : Parcelable {
        @SerializedName("name")
        var name: String? = null

        /**
         * Nullable, so it stays null when "time_in_sec" is missing from the JSON.
         */
        @SerializedName("time_in_sec")
        var timeInSec: Int? = null

        @SerializedName("slides")
        var slides: ArrayList<Slide>? = null
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes exactly one int; createFromParcel below reads exactly one, keeping the parcel
         * position in step for whatever follows.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<OnBoardingDataModel> {
            override fun createFromParcel(parcel: Parcel): OnBoardingDataModel {
                parcel.readInt()
                // The returned model has name, timeInSec and slides all null.
                return OnBoardingDataModel()
            }

            override fun newArray(size: Int): Array<OnBoardingDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }


    @Keep
    class Slide() : Parcelable {
        @SerializedName("tagline_part1")
        var tagLine1: String? = null

        @SerializedName("tagline_part2")
        var tagLine2: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("description1")
        var description1: String? = null

        @SerializedName("description2")
        var description2: String? = null
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Slide> {
            override fun createFromParcel(parcel: Parcel): Slide {
                parcel.readInt()
                // The rebuilt slide has all six string fields null.
                return Slide()
            }

            override fun newArray(size: Int): Array<Slide?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the marker int is written, so onboardingDataModel, success and msg are not carried
     * through the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingDataDto> {
        override fun createFromParcel(parcel: Parcel): OnboardingDataDto {
            parcel.readInt()
            return OnboardingDataDto()
        }

        override fun newArray(size: Int): Array<OnboardingDataDto?> {
            return arrayOfNulls(size)
        }
    }

}
