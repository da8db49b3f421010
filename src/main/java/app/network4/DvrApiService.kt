/*
 * Declares the one recording-metadata read made against the DVR server, looked up by stream id.
 */
package app.network4

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The class recording service (AuthCred.dvrUrl). */
interface DvrApiService {
    @GET("api/v1/dvr/metadata")
    suspend fun getDvrMetadata(@Query("channelId") streamId: String): Response<DVRMetadataResponse>
}
