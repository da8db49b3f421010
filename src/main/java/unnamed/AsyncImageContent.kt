/*
 * Renders an image inside a Coil subcomposition slot by building a new request for the same data
 * the slot's painter was asked to load. The new request loads at original size and shows a
 * placeholder drawable while loading. The request is built with the composition's context, and the
 * loader comes from ImageLoaderSingleton using the constructor's context.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.caldanix.android.R

/**
 * Image content, or placeholder
 */
internal class AsyncImageContent(
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        p1: SubcomposeAsyncImageScope,
        p2: AsyncImagePainter.State,
    ) {
        // Size.ORIGINAL has Coil decode at the source's own dimensions rather than the layout
        // bounds; the 50dp height modifier below still sets the drawn size.
        val imageRequest =
            ImageRequest
                .Builder(LocalContext.current)
                .data(p1.painter.request.data)
                .placeholder(R.drawable.placeholder)
                .size(Size.ORIGINAL)
                .build()

        Image(
            painter =
                rememberAsyncImagePainter(
                    model = imageRequest,
                    imageLoader = ImageLoaderSingleton.instance.get(context),
                ),
            contentDescription = null,
            modifier = Modifier.height(50.dp),
        )
    }
}
