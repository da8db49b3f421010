/*
 * Composes a box with the image at imageUrl and, for more than two attachments, a nested box with
 * a dimmed "+N" label. Both boxes follow the same composer sequence: open groups, build a measure
 * policy from the shared alignment, create or reuse the node, set measure policy, locals and key
 * hash, run the content, then close the groups. The overlay reuses the outer box's setters,
 * factory and alignment. The context field is only handed to SubcomposeImageContent.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.SubCommentList

/**
 * Shows the second attachment image of a sub comment and, when there are more than two
 * attachments, a dimmed overlay with the count of the remaining ones.
 */
class CommentSecondImageContent2(
    private val imageUrl: String,
    private val comment: SubCommentList,
    private val onImageClick: (List<CommentAttachmentBody>) -> Unit,
    private val context: Context
) : Function2<p1.i_2, Int, Unit> {
    override fun invoke(composer: p1.i_2, changed: Int) {
        // The body is skipped through composer.F() only when the masked flags equal exactly 2 and
        // composer.i() is true; changed = 2 gives 2 and 11 = 2, while changed = 3 gives 3 and runs
        // the body.
        if ((changed and 11) == 2 && composer.i()) {
            composer.F()
        } else {
            composer.w(733328855)
            val modifier: Modifier = Modifier
            val alignment = c2.a_2.a_3.a
            val measurePolicy = b1.j_2.c(alignment, false, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val localCompositionLocal = composer.o()
            val getFactory = x2.e.a_2.b_5
            val applier = v2.u_2.c(modifier)
            if (composer.j() !is p1.d_2) {
                b90.z2_2.A()
            }
            composer.C()
            if (composer.f()) {
                composer.E(getFactory)
            } else {
                composer.p()
            }
            val setMeasurePolicy = x2.e.a_2.f_4
            p1.s3_2.a(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = x2.e.a_2.e_3
            p1.s3_2.a(composer, localCompositionLocal, setLocalMap)
            val setCompositeKeyHash = x2.e.a_2.i
            // The key hash is written only on the f() pass or when composer.x() no longer matches
            // the hash read above.
            if (composer.f() || composer.x() != compositeKeyHash) {
                CompositeKeyHashSetter.setHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            MessageUtils.invokeWithIndex(0, applier, p1.s2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // The request builder takes its context from LocalContext, not from the context field,
            // and gets the URL in field c before b() builds it.
            val builder = c9.h_2.a_2(composer.m(LocalContext) as Context)
            builder.c = this.imageUrl
            builder.L = d9.f_2.FIT
            builder.r = false
            val request = builder.b()
            val contentScale = v2.f_2.a_2.e
            // The image modifier carries the "commentSecondImage" tag and a click wrapper built
            // from comment and onImageClick.
            s8.u_2.a(
                request,
                androidx.compose.foundation.e.c(
                    s60.d_2.c(
                        androidx.compose.foundation.layout.g_2.b(
                            androidx.compose.foundation.layout.g_2.h(modifier, 150f),
                            1.0f
                        ), "commentSecondImage"
                    ), false, CommentAttachmentsCallback(comment, onImageClick), 7
                ),
                x1.b_2.b(composer, 651429594, SubcomposeImageContent(context)),
                contentScale, composer
            )
            // The overlay appears only for more than two attachments; with exactly two, only the
            // image is drawn.
            if (comment.attachmentList.size > 2) {
                // Dimmed overlay with the number of attachments not shown
                val overlayModifier = androidx.compose.foundation.c_2.b(
                    boxScope.i(modifier),
                    i2.e0_2.b(c3.b_2.a(com.caldanix.android.R.color.black, composer), 0.5f),
                    h1.g_2.a(10)
                )
                // Repeats the outer box setup with the overlay's own modifier, measure policy,
                // locals and key hash, nested inside the outer box's content.
                composer.w(733328855)
                val overlayMeasurePolicy = b1.j_2.c(alignment, false, composer)
                composer.w(-1323940314)
                val overlayKeyHash = composer.G()
                val overlayLocalCompositionLocal = composer.o()
                val overlayApplier = v2.u_2.c(overlayModifier)
                if (composer.j() !is p1.d_2) {
                    b90.z2_2.A()
                }
                composer.C()
                if (composer.f()) {
                    composer.E(getFactory)
                } else {
                    composer.p()
                }
                p1.s3_2.a(composer, overlayMeasurePolicy, setMeasurePolicy)
                p1.s3_2.a(composer, overlayLocalCompositionLocal, setLocalMap)
                if (composer.f() || composer.x() != overlayKeyHash) {
                    CompositeKeyHashSetter.setHash(overlayKeyHash, composer, overlayKeyHash, setCompositeKeyHash)
                }
                MessageUtils.invokeWithIndex(0, overlayApplier, p1.s2_2(composer), composer, 2058660585)
                // Five attachments give 5 - 2 = 3 and the label "+3".
                val text = StringUtils.concatWithInt("+", comment.attachmentList.size - 2)
                val baseTextStyle = composer.m(l1.y7_2.a_5) as f3.b0_2
                val white = c3.b_2.a(com.caldanix.android.R.color.white, composer)
                val fontFamily = j10.d_2.b
                val fontWeight = k3.b0_2.t
                val fontSize = com.facebook.imageutils.c_2.k(25)
                // The base style from the l1.y7_2.a_5 composition local is merged with white
                // colour, font size 25 and the given weight and family.
                val result = baseTextStyle.d(
                    f3.u_2(
                        white,
                        fontSize,
                        fontWeight,
                        null,
                        null,
                        fontFamily,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        65496
                    )
                )
                l1.y7_2.b(
                    text,
                    d3.o_2.a(boxScope.f(modifier, c2.a_2.a_3.e), false, ExtraImagesSemantics.instance),
                    0L, 0L, null, null, null, 0L, null, q3.h_2(3), 0L, 0, false, 0, 0, null,
                    result, composer, 0, 0, 65020
                )
                // Closes the overlay's groups; it must run before the outer call below so the
                // overlay stays nested inside the outer box.
                LogHelper.endGroups(composer)
            }
            // Closes the outer box's groups whether or not the overlay was composed.
            LogHelper.endGroups(composer)
        }
    }
}
