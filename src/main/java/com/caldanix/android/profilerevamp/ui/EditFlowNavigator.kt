/*
 * Opens the detail edit screen for the email flow or the mobile flow, picked by isEmailFlow when
 * the object is built. The email flow opens only when the view model's email text is non-empty.
 * The mobile flow also needs hasMobile to be true. In every other case invoke does nothing; for
 * example, empty email text opens nothing.
 */
package com.caldanix.android.profilerevamp.ui

import android.content.Context

class EditFlowNavigator(
    private val isEmailFlow: Boolean,
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val hasMobile: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (isEmailFlow) {
            if (viewModel.emailText.length > 0)
                context.startActivity(
                    ProfileDetailEditActivity.Navigator.createIntent(
                        context,
                        "EDIT_FLOW_EMAIL"
                    )
                )

        } else {
            if (hasMobile && viewModel.mobileText.length > 0) {
                context.startActivity(
                    ProfileDetailEditActivity.Navigator.createIntent(
                        context, "EDIT_FLOW_MOBILE"
                    )
                )
            }
        }
    }
}
