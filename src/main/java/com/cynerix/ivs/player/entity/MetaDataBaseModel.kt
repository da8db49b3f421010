/*
 * Holds one metadata type string for kotlinx serialization; @Keep stops shrinking from removing or
 * renaming it.
 */
package com.cynerix.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MetaDataBaseModel(
    val meta_data_type: String = ""
)
