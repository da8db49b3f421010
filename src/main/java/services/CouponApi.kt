package services

import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The delivery address sent with a package purchase. */
interface CouponApi {
    @FormUrlEncoded
    @POST("update_address")
    suspend fun updateAddress(
        @Field("package_id") packageId: String?,
        @Field("user_id") userId: Int,
        @Field("first_name") firstName: String?,
        @Field("last_name") lastName: String?,
        @Field("address") address: String?,
        @Field("city") city: String?,
        @Field("state") state: String?,
        @Field("landmark") landmark: String?,
        @Field("mobile") mobile: String?,
        @Field("pincode") pincode: String?
    ): UpdateAddressDetails
}
