/*
 * Deserializes a JSON Attributes map of strings and exposes its poll entry.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClassEndResponse(@SerialName("Attributes") val attributes: HashMap<String, String> = HashMap<String, String>()) {
  /**
   * Null when Attributes has no poll key.
   */
  val poll: String? = attributes["poll"]
}
