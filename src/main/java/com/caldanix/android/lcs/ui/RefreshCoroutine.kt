/*
 * Suspend wrapper around repository.e(), launched by LaunchCoroutineAction2.
 */
package com.caldanix.android.lcs.ui

import app.compose.z3_2

class RefreshCoroutine(
    private val repository: z3_2
) {

    suspend fun refresh() {
        repository.e()
    }
}
