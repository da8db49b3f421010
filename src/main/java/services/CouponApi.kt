package services

import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The delivery address sent with a package purchase. */
interface CouponApi {
    /** Fields in the order PackageApiClient passes what the address sheet's save gives it. */
    @FormUrlEncoded
    @POST("update_address")
    suspend fun updateAddress(
        @Field("api_token") apiToken: String?,
        @Field("user_id") userId: Int,
        @Field("first_name") firstName: String?,
        @Field("address") address: String?,
        @Field("city") city: String?,
        @Field("state") state: String?,
        @Field("pincode") pincode: String?,
        @Field("last_name") lastName: String?,
        @Field("landmark") landmark: String?,
        @Field("area") area: String?
    ): UpdateAddressDetails
}
