/*
 * Wraps one email string in a private field that has no public getter.
 */
package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep

@Keep
data class UserEmailId(private val email: String)
