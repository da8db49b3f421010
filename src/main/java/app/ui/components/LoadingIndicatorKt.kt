/*
 * Shows a white area with a 64.dp blue circular spinner centered in it. PreviewComponentUi places
 * that indicator inside a dialog that cannot be closed by the back button or by tapping outside.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.caldanix.android.R
import tags.resourceTag

/**
 * Full-screen background with a centered circular progress indicator.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier.fillMaxSize()) {

    // The caller's modifier comes first, so its size sets the white area. The 64.dp bottom padding
    // applied inside it lifts the spinner 32.dp above center.
    Box(contentAlignment = Alignment.Center,
        modifier = modifier.background(Color.White).padding(bottom = 64.dp).resourceTag(R.string.loading)
    ) {
        CircularProgressIndicator(modifier = Modifier.size(64.dp), color = colorResource(id = R.color.colorBlueBg))
    }
}

@Composable
fun PreviewComponentUi(modifier: Modifier = Modifier) {
    // The dismiss request does nothing and both dismiss flags are off, so the dialog stays up
    // until it leaves composition.
    Dialog(onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        LoadingIndicator()
    }
}
