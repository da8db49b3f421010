/*
 * Describes a cross-sell course offer that Gson reads from snake_case JSON keys, and @Parcelize
 * generates the Parcelable code so it can be passed in a Bundle.
 */
package com.caldanix.android.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CrossSellModel(
    @SerializedName("cross_sell_course_id") val crossSellCourseId: Int?,
    @SerializedName("course_title") val courseTitle: String?,
    @SerializedName("course_slug") val courseSlug: String?,
    @SerializedName("package_base_price") val packageBasePrice: Int?,
    @SerializedName("package_discount_price_2") val packageDiscountPrice2: Int?,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("is_offer_available") val isOfferAvailable: Int?
) : Parcelable
