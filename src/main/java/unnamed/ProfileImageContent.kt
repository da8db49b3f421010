/*
 * Serves as composable slot content with the signature Coil expects for a loading state. Each time
 * it runs, it builds a request for the bundled placeholder drawable at its original size. It then
 * draws that drawable as a fixed 50 dp image through the image loader from ImageLoaderProvider.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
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
import utils.ImageLoaderProvider

class ProfileImageContent(
    private val context: Context
) : @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit {

    @Composable
    override fun invoke(p1: SubcomposeAsyncImageScope, p2: AsyncImagePainter.State.Loading) {
        // The request is built from the composition's LocalContext, but the loader below is built
        // from the context given to the constructor.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(R.drawable.placeholder)
            .size(Size.ORIGINAL)
            .build()
        // The image has no content description, so accessibility services skip it, and its size
        // stays 50 dp whatever the drawable's own size is.
        Image(
            painter = rememberAsyncImagePainter(
                model = request,
                imageLoader = ImageLoaderProvider.imageLoader(context)
            ),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
        )
    }

}
