package com.caldanix.android.downloads.ui

import androidx.compose.runtime.Composable

/** Hosts a screen's content; the content is shown as given. */
@Composable
fun AppAnimationLayout(animate: Boolean, content: @Composable () -> Unit) {
    content()
}
