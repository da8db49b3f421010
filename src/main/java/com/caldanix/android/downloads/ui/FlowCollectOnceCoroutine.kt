package com.caldanix.android.downloads.ui

import app.compose.z3_2

class FlowCollectOnceCoroutine(
    private val repo: z3_2
) {
    suspend fun run() {
        // Calls c() once and returns; nothing here repeats it.
        repo.c()
    }
}
