package com.caldanix.android.models.response

import json.JsonKey

/**
 * The JSON "content_type" list maps to contentAvailability. bestSelling, emiAvailable and
 * isFreeCourse stay Int rather than Boolean. Unlike CoursePackageModel.packages, all four lists
 * are non-null, so each key must be present.
 */
data class CoursePackage(
    @JsonKey("course_id")
    val courseId: Int,
    @JsonKey("language_id")
    val langId: Int,
    @JsonKey("package_id")
    val packId: Int,
    @JsonKey("package_name")
    val packageName: String,
    @JsonKey("package_slug")
    val packageSlug: String,
    @JsonKey("package_validity")
    val validity: Int,
    @JsonKey("offer_validity")
    val offerValidity: Int,
    @JsonKey("package_base_price")
    val basePrice: Long,
    @JsonKey("package_selling_price")
    val sellingPrice: Long,
    @JsonKey("availability_id")
    val availabilityId: Int,
    @JsonKey("best_selling")
    val bestSelling: Int,
    @JsonKey("emi_available")
    val emiAvailable: Int,
    @JsonKey("is_course_free")
    val isFreeCourse: Int,
    @JsonKey("features")
    val features: List<Features>,
    @JsonKey("content_type")
    val contentAvailability: List<ContentAvailability>,
    @JsonKey("offers")
    val offers: List<Offers>,
    @JsonKey("emi")
    val emi: List<Emi>
)
