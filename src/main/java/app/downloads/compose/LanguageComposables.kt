/*
 * Holds a loading placeholder composable: a 64 dp white square with 8 dp rounded corners that
 * centres an indeterminate spinner tinted with the colorBlueBg resource.
 */
package app.downloads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R

object LanguageComposables {

    // Centered progress indicator on a rounded white box
    val languageItemComposable: @Composable () -> Unit = {
        val modifier = Modifier
            .size(64.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(8.dp)
        Box(contentAlignment = Alignment.Center, modifier = modifier) {
            // The padding comes after the background, so the spinner sits in the 48 dp (64 minus 2
            // × 8) inside the white box.
            CircularProgressIndicator(color = colorResource(R.color.colorBlueBg))
        }
    }
}
