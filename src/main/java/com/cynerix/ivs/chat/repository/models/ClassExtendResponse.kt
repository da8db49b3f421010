/*
 * Deserializes a JSON Attributes map of strings and exposes its minutesExtend entry.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClassExtendResponse(@SerialName("Attributes") val attributes: HashMap<String, String> = HashMap<String, String>()) {
  /**
   * Kept as text, so callers must parse it; null when the key is absent.
   */
  val minutesExtend: String? = attributes["minutesExtend"]
}
