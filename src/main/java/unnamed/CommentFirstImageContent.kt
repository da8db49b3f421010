/*
 * Draws the first attachment of a comment as an image inside a composition. invoke skips when the
 * composer reports no change. Otherwise it reads the first attachment's link and builds an image
 * request with the Context taken from the composition. It hands that request to
 * AttachmentImages.attachmentImage with a modifier chain tagged "commentFirstImage", a
 * CommentImageClick built from the comment and onAttachmentsChange, and a slot lambda wrapping
 * CommentImageSlot. The context field reaches only that slot.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import app.imageload.ImageLoadRequest
import imagescale.ScaleType
import imageui.AttachmentImages
import lambdas.ComposableLambdas
import androidx.compose.runtime.Composer
import tagging.TestTagModifiers
import uilayout.ContentScale

class CommentFirstImageContent(
    val comment: Comment,
    val onAttachmentsChange: (List<CommentAttachmentBody>) -> Unit,
    val context: Context
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits report no change and the composer allows
        // skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only index 0 is read, so the list must hold at least one entry. A null entry or a
            // null attachmentLink draws nothing.
            comment.attachmentList[0]?.attachmentLink?.let { url ->
                val request = ImageLoadRequest.Builder(
                    composer.consume(AndroidCompositionLocals_androidKt.b_5) as Context
                ).apply {
                    // The request uses fit scaling and turns off allowHardware, and the image is
                    // laid out with ContentScale fit below.
                    data = url
                    scale = ScaleType.FIT
                    allowHardware = false
                }.build()
                val contentScale = ContentScale.Companion.fit
                AttachmentImages.attachmentImage(
                    request,
                    androidx.compose.foundation.e.c(
                        TestTagModifiers.testTag(
                            androidx.compose.foundation.layout.g_2.b(
                                androidx.compose.foundation.layout.b_2.a(
                                    androidx.compose.foundation.layout.g_2.h(Modifier, 150f),
                                    1.0f
                                ),
                                1.0f
                            ),
                            "commentFirstImage"
                        ),
                        false,
                        CommentImageClick(comment, onAttachmentsChange),
                        7
                    ),
                    ComposableLambdas.composableLambda(composer, -607448230, CommentImageSlot(context)),
                    contentScale,
                    composer
                )
            }
        }
    }
}
