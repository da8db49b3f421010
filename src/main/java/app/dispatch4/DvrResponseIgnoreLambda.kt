package app.dispatch4

import com.cynerix.ivs.player.networking.DVRMetadataResponse

/**
 * Single shared instance; passing it drops the DVR response.
 */
internal object DvrResponseIgnoreLambda : Function1<DVRMetadataResponse?, Unit> {
    // The response is deliberately ignored
    override fun invoke(response: DVRMetadataResponse?) {
    }
}
