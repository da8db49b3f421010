/*
 * Draws the user-name header inside a list item, and only while showUserName is true. The name
 * comes from viewModel.prefManager. Each time the header is drawn, userNameShown is set to false.
 */
package com.caldanix.android.lcs.ui

class UserNameItemLambda(
    val showUserName: p1.i1_2<Boolean>,
    val userNameShown: p1.i1_2<Boolean>,
    val viewModel: FeedCommentViewModel
) : Function3<c1.b_2, p1.i_2, Int, Unit> {
    override fun invoke(itemScope: c1.b_2, composer: p1.i_2, changed: Int) {
        // When the changed flags masked with 0x51 equal 16 and composer.i() is true, it calls F()
        // and draws nothing.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.F()
        } else if (showUserName.value) {
            // This write happens every time the header is drawn, not only the first time.
            userNameShown.value = false
            val userName: String = viewModel.prefManager.userName
            val modifier = androidx.compose.ui.e.a_2.b
            val horizontalPadding = 16f
            unnamed.CommentPostingComposables.userHeader(
                userName,
                androidx.compose.foundation.layout.f_2.j(modifier, horizontalPadding, 12f, horizontalPadding, 0.0f, 8),
                composer,
                0
            )
        }
    }
}
