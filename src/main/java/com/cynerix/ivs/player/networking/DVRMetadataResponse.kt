package com.cynerix.ivs.player.networking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The recording of a live class: the key of its master playlist and its recorded length, in seconds. */
@Keep
data class DVRMetadataResponse(
    @SerializedName("masterKey") val masterKey: String? = null,
    @SerializedName("playlistDuration") val playlistDuration: Double? = null,
)
