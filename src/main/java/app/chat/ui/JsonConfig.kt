/*
 * Holds one shared Json instance that skips unknown keys, writes default values and accepts
 * lenient input, for app-wide serialization.
 */
package app.chat.ui

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Shared JSON configuration.
 */
internal object JsonConfig {

    private val JsonSettings: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    val jsonFormat: Json = Json(builderAction = JsonSettings)
}
