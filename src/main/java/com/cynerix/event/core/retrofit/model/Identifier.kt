/*
 * Wraps one user id string; @Keep preserves class and field names.
 */
package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

@Keep
data class Identifier(val moe_user_id: String)
