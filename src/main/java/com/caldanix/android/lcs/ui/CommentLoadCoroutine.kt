/*
 * Exposes one suspending run that calls c on the held z3_2 state.
 */
package com.caldanix.android.lcs.ui

import app.compose.z3_2

class CommentLoadCoroutine(
    private val state: z3_2
) {
    suspend fun run() { state.c() }
}
