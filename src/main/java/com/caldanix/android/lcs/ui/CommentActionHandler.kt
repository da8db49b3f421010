/*
 * Serves as a four-argument comment action callback that ignores the comment, the user and both
 * flags, and only calls a on the current sheetState value.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import androidx.compose.runtime.MutableState
import g2.s_2

class CommentActionHandler(
    private val sheetState: MutableState<s_2>
) : (Comment, UserData?, Boolean, Boolean) -> Unit {

    override fun invoke(comment: Comment, user: UserData?, flagA: Boolean, flagB: Boolean) {
        sheetState.value.a()
    }
}
