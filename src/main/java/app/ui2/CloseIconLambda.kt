/*
 * A stored composable that draws the ic_close drawable with a "Close icon" content description;
 * ComposableLambdas exposes it as closeIconLambda.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.caldanix.android.R

@Suppress("ktlint")
val CloseIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close icon",
    )
}
