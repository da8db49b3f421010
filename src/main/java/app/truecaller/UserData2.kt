package app.truecaller

import json.JsonKey

/**
 * Response payload of the login call. Only action, cartCount, status and examPreference are
 * declared non-null; every other field, including the ids and apiToken, may be null.
 */
data class UserData2(
    @JsonKey("action")
    val action: Int,
    @JsonKey("email")
    val email: String?,
    @JsonKey("mobileNumber")
    val mobileNumber: String?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("userId")
    val userId: String?,
    @JsonKey("apiToken")
    val apiToken: String?,
    @JsonKey("userType")
    val userType: Int?,
    @JsonKey("cartCount")
    val cartCount: Int,
    @JsonKey("status")
    val status: String,
    @JsonKey("goal")
    val goal: String?,
    @JsonKey("goalId")
    val goalId: String?,
    @JsonKey("subCategoryId")
    val subCategoryId: String?,
    @JsonKey("subCategory")
    val subCategory: String?,
    @JsonKey("examCategoryId")
    val examCategoryId: String?,
    @JsonKey("examCategory")
    val examCategory: String?,
    @JsonKey("examPreference")
    val examPreference: Int
) {
    // Labels follow the serialized field naming, not the property names
    override fun toString(): String =
        "Data(action=$action, email=$email, mobile_number=$mobileNumber, name=$name, user_id=$userId, " +
            "apiToken=$apiToken, userType=$userType, cartCount=$cartCount, status=$status, goal=$goal, " +
            "goal_id=$goalId, sub_category_id=$subCategoryId, sub_category=$subCategory, " +
            "exam_category_id=$examCategoryId, exam_category=$examCategory, exam_preference=$examPreference)"
}
