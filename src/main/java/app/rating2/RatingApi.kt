package app.rating2

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** The support desk: a user's feedback or problem report, with its attachments. */
interface RatingApi {
    @Multipart
    @POST("/app-support-ws/api/v1/feedback")
    suspend fun submitRating(
        @Header("api-key") apiKey: String,
        @PartMap fields: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>
    ): Response<ResponseBody>
}
