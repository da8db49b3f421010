/*
 * Suspend wrapper around repository.e(), behaving exactly like RefreshCoroutine.
 */
package com.caldanix.android.lcs.ui

import app.compose.z3_2

class RefreshCoroutineAlt(
    private val repository: z3_2
) {

    suspend fun refresh() {
        repository.e()
    }
}
