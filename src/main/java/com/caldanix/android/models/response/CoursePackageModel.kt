package com.caldanix.android.models.response

import json.JsonKey

/**
 * packages is nullable while the other fields are not, so callers must handle null separately from
 * an empty list.
 */
data class CoursePackageModel(
    @JsonKey("course_id")
    val courseId: Int,
    @JsonKey("language_id")
    val langId: Int,
    @JsonKey("language_name")
    val langName: String,
    @JsonKey("course_title")
    val courseTitle: String,
    @JsonKey("course_thumbnail")
    val courseThumbnail: String,
    @JsonKey("course_type_id")
    val courseTypeId: Int,
    @JsonKey("course_type_name")
    val courseTypeName: String,
    @JsonKey("packages")
    val packages: List<CoursePackage>?
)
