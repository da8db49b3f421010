/*
 * Shows the first attachment of a sub-comment as a clickable image, or nothing when that
 * attachment has no link. A click passes the whole attachment list, not just the first item, to
 * onAttachmentClick through SubCommentAttachmentsCallback. CommentImageContent supplies the
 * content used alongside the request, built with the stored context.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import modifiers.ModifierUtils

public class CommentFirstImageContent2(public val subComment: SubCommentList, public val onAttachmentClick: (List<CommentAttachmentBody>) -> Unit, public val context: Context) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    public override fun invoke(composer: Composer, changed: Int) {
        // skip when the inputs are unchanged since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The sub-comment must carry at least one attachment, because only index 0 is read and
            // an empty list throws here.
            val attachmentLink = subComment.attachmentList[0].attachmentLink
            // When the link is null nothing is emitted, so the image area disappears instead of
            // showing an empty frame.
            if (attachmentLink != null) {
                val request = c9.h_2.a_2(composer.consume(LocalContext))
                request.c = attachmentLink
                request.L = d9.f_2.FIT
                request.r = false
                val imageRequest = request.b()
                val contentScale = v2.f_2.a_2.e
                // The modifier chain is tagged "commentFirstImage" and made clickable. 150f and
                // the two 1.0F values feed the layout calls.
                s8.u_2.a(imageRequest,
                    androidx.compose.foundation.e.c(ModifierUtils.withTag(androidx.compose.foundation.layout.g_2.b(androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(Modifier, 150f), 1.0F), 1.0F), "commentFirstImage"), false, SubCommentAttachmentsCallback(subComment, onAttachmentClick), 7),
                    x1.b_2.b(composer, -768239447, CommentImageContent(context)), contentScale, composer)
            }
        }
    }
}
