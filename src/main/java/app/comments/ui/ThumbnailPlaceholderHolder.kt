/*
 * Provides one shared loading-slot composable for SubcomposeAsyncImage, drawing a 50dp image
 * through the app's shared Coil image loader. The Loading state it receives is ignored, so every
 * loading thumbnail looks the same.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.contentui.ImageLoaderSingleton
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.caldanix.android.R

/**
 * Placeholder image shown while an attachment thumbnail is loading.
 */
object ThumbnailPlaceholderHolder {
    val thumbnailComposable: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { _ ->
        val request = ImageRequest.Builder(LocalContext.current).apply {
            // The placeholder drawable is what the painter shows while this request itself is
            // pending.
            placeholder(R.drawable.placeholder)
            // Requests the original pixel size instead of sizing to the 50dp slot.
            size(Size.ORIGINAL)
        }
        Image(
            painter = rememberAsyncImagePainter(
                model       = request.build(),
                imageLoader = ImageLoaderSingleton.getImageLoader(LocalContext.current)
            ),
            contentDescription = null,
            modifier = Modifier.size(50.dp)
        )
    }
}
