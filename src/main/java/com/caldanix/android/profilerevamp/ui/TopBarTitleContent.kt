/*
 * Draws the profile screen's app bar, with the title read from the given state and a purple back
 * icon.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.caldanix.android.R

import app.orderstatus.TopAppBar

@Composable
fun TopBarTitleContent(
    title: MutableState<String>,
    activity: ProfileRevampActivity,
    label: String
) {
    // Back presses go through onBackPressedDispatcher, so any registered back callbacks run before
    // the activity's default back handling.
    TopAppBar(
        title = title.value,
        titleColor = Color(0xFF14142B),
        navigationIcon = R.drawable.ic_purple_nav_back,
        onBackClick = {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    )
}
