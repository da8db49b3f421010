/*
 * Shows a loading indicator: a 64dp white box with 8dp rounded corners and a progress spinner
 * centered inside it, tinted with colorBlueBg.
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

@Composable
fun PlaceholderContent() {
        // Padding is applied after background, so the white rounded area fills the full 64dp and
        // the spinner sits 8dp inside it.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(
                    shape = RoundedCornerShape(8.dp),
                    color = Color.White,
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = colorResource(R.color.colorBlueBg),
            )
        }
    }
