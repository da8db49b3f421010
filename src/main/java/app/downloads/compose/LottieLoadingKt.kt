/*
 * Shows a full-screen white loading view: a looping Lottie animation loaded from a raw resource,
 * above a centered message. The composition loads asynchronously. animateLottieCompositionAsState
 * turns it into a progress value, and a getter for that progress is handed to LottieAnimation.
 */
package app.downloads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.caldanix.android.R
import theme.appFontFamily

@Composable
fun LottieLoading() {
    // to handle playback
    val isPlaying = remember { mutableStateOf(true) }

    // for speed
    val speed = remember { mutableStateOf(1f) }

    // composition stays null while the raw resource loads, and the animation state and
    // LottieAnimation both receive it as it is.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading_placeholder))
    // Because restartOnPlay is false, setting isPlaying back to true resumes from the current
    // frame instead of starting over; IterateForever keeps it looping.
    val animationState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying.value,
        restartOnPlay = false,
        speed = speed.value,
        iterations = LottieConstants.IterateForever
    )

    Column(
        modifier = Modifier.background(Color.White).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // progress is passed as a function reference, so LottieAnimation reads the current value
        // itself instead of receiving a fixed Float at composition.
        LottieAnimation(
            composition = composition,
            progress = animationState::progress,
            modifier = Modifier.size(300.dp)
        )
        Text(
            text = stringResource(id = R.string.preparing_your_data),
            modifier = Modifier.padding(10.dp),
            color = colorResource(id = R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
    }
}
