package com.caldanix.android.profilerevamp.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Wraps the activity so its ProfileScreen can be drawn with the activity's own viewModel.
 */
class ProfileRevampContent(private val activity: ProfileRevampActivity) {

    // Activity content: the profile screen laid out in a column
    @Composable
    operator fun invoke() {
        Column {
            val viewModel = activity.viewModel
            activity.ProfileScreen(viewModel)
        }
    }
}
