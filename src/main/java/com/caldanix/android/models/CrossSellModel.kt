package com.caldanix.android.models

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CrossSellModel(
    @JsonKey("cross_sell_course_id") val crossSellCourseId: Int?,
    @JsonKey("course_title") val courseTitle: String?,
    @JsonKey("course_slug") val courseSlug: String?,
    @JsonKey("package_base_price") val packageBasePrice: Int?,
    @JsonKey("package_discount_price_2") val packageDiscountPrice2: Int?,
    @JsonKey("thumbnail") val thumbnail: String? = null,
    @JsonKey("is_offer_available") val isOfferAvailable: Int?
) : Parcelable
