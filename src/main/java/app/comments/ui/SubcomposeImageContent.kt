/*
 * Draws a full-width image through a Coil async painter, using the ImageLoader passed in and a
 * request with a placeholder and fit scaling.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R

@Composable
fun SubcomposeImageContent(imageRequest: ImageLoader) {
    val context = LocalContext.current
    // The request sets only a placeholder drawable and Scale.FIT before build(), so despite its
    // name requestBuilder holds a finished ImageRequest.
    val requestBuilder = ImageRequest.Builder(context)
        .placeholder(R.drawable.placeholder)
        .scale(Scale.FIT)
        .build()

    // rememberAsyncImagePainter takes the built request as its model and the parameter named
    // imageRequest as its loader. The image has no content description.
    Image(
        painter = rememberAsyncImagePainter(
            model = requestBuilder,
            imageLoader = imageRequest,
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
    )
}
