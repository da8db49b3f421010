/*
 * Request body that carries a page number, which defaults to 1.
 */
package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep

@Keep
data class PageCount(private val page: Int = 1)
