/*
 * Gson-mapped user record returned after a Truecaller login, holding identity, token, cart and
 * exam-category choices. Each serialized key matches its property name.
 */
package app.truecaller

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover all sixteen properties; only toString is
 * overridden, and action, cartCount, status and examPreference are declared non-null.
 */
data class TrueCallerLoginData(
    @SerializedName("action")
    val action: Int,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobileNumber")
    val mobileNumber: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("apiToken")
    val apiToken: String?,
    @SerializedName("userType")
    val userType: Int?,
    @SerializedName("cartCount")
    val cartCount: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("goal")
    val goal: String?,
    @SerializedName("goalId")
    val goalId: String?,
    @SerializedName("subCategoryId")
    val subCategoryId: String?,
    @SerializedName("subCategory")
    val subCategory: String?,
    @SerializedName("examCategoryId")
    val examCategoryId: String?,
    @SerializedName("examCategory")
    val examCategory: String?,
    @SerializedName("examPreference")
    val examPreference: Int
) {
    // Labels follow the serialized field naming, not the property names
    override fun toString(): String =
        "Data(action=$action, email=$email, mobile_number=$mobileNumber, name=$name, user_id=$userId, " +
            "apiToken=$apiToken, userType=$userType, cartCount=$cartCount, status=$status, goal=$goal, " +
            "goal_id=$goalId, sub_category_id=$subCategoryId, sub_category=$subCategory, " +
            "exam_category_id=$examCategoryId, exam_category=$examCategory, exam_preference=$examPreference)"
}
