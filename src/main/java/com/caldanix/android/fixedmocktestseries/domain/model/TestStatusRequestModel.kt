/*
 * Request body that holds the list of mapping ids to send.
 */
package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep

@Keep
data class TestStatusRequestModel(val mappingIds: List<Int>)
