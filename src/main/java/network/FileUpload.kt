package network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** A form post of one file to a storage bucket, signed by the fields the server handed out. */
interface FileUpload {
    @Multipart
    @POST
    fun upload(
        @Url url: String?,
        @Part("key") key: RequestBody,
        @Part("X-Amz-Algorithm") algorithm: RequestBody,
        @Part("X-Amz-Credential") credential: RequestBody,
        @Part("X-Amz-Date") date: RequestBody,
        @Part("X-Amz-Security-Token") securityToken: RequestBody,
        @Part("Policy") policy: RequestBody,
        @Part("X-Amz-Signature") signature: RequestBody,
        @Part("file\"; filename=\"storage.json") file: RequestBody,
    ): Call<ResponseBody>
}
