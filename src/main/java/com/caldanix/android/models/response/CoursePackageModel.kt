/*
 * Gson maps one course in one language into this class: its titles, thumbnail and course type, and
 * its packages, each parsed as a CoursePackage.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

/**
 * packages is the only nullable field, so readers must handle null as well as an empty list.
 */
data class CoursePackageModel(
    @SerializedName("course_id")
    val courseId: Int,
    @SerializedName("language_id")
    val langId: Int,
    @SerializedName("language_name")
    val langName: String,
    @SerializedName("course_title")
    val courseTitle: String,
    @SerializedName("course_thumbnail")
    val courseThumbnail: String,
    @SerializedName("course_type_id")
    val courseTypeId: Int,
    @SerializedName("course_type_name")
    val courseTypeName: String,
    @SerializedName("packages")
    val packages: List<CoursePackage>?
)
