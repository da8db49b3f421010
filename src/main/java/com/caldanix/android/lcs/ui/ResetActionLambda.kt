/*
 * Each call builds a new default UnspecifiedTarget and passes it to the supplied action callback.
 */
package com.caldanix.android.lcs.ui

import app.comment2.CommentUpdateTarget

// Sends an empty UnspecifiedTarget action
class ResetActionLambda(
    val action: (CommentUpdateTarget) -> Unit
) : Function0<Unit> {
    override fun invoke( ) {
        action(CommentUpdateTarget.UnspecifiedTarget())
    }
}
