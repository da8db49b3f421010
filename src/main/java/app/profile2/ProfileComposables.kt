/*
 * Holds parameterless composable lambdas that fill fixed slots on the profile screen, taking all
 * text, icons and colours from app resources. Two have a RowScope receiver, so they fit row-style
 * content slots such as a button's body: one shows the update-profile label and the other a blue
 * camera icon. The third is a dialog body that shows a centered spinner and changes the hosting
 * dialog window's dim setting.
 */
package app.profile2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.caldanix.android.R
import theme.appFontFamily

/**
 * The 40.dp start and end padding widens the label, and so the button that holds it.
 */
val updateProfileButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.update_profile),
        modifier = Modifier.padding(start = 40.dp, top = 0.dp, end = 40.dp, bottom = 0.dp),
        color = colorResource(R.color.white),
        fontWeight = FontWeight.v,
        fontFamily = appFontFamily,
    )
}

val cameraButton: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_camera_blue),
        contentDescription = "",
        modifier = Modifier.padding(6.dp),
        tint = colorResource(R.color.colorBlueBg)
    )
}

/**
 * Must be composed inside a Compose Dialog, because LocalView's parent is cast to
 * DialogWindowProvider and the cast throws anywhere else. A dim amount of 0 stops the dialog
 * window from darkening the content behind it.
 */
val dialogContent: @Composable (() -> Unit) = {
    (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0f)
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the spinner runs indefinitely until the dialog
            // leaves composition.
            CircularProgressIndicator(
                color = colorResource(R.color.colorBlueBg),
                strokeWidth = 3.dp
            )
        }
    }
}
