/*
 * Wraps SubCommentScreenActivity.screenContent as a two-argument function that forwards the stored
 * activity, context, scope and view model with the first argument, and returns Unit.
 */
package app.comment

import android.content.Context
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import com.caldanix.android.lcs.ui.SubCommentScreenActivity
import fe0.h0_2
import kotlin.jvm.internal.Lambda
import p1.i_2

class SubCommentScreenLambda(
    private val activity: SubCommentScreenActivity,
    private val context: Context,
    private val scope: h0_2,
    private val viewModel: FeedCommentViewModel,
    private val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        composer as i_2; (force as Number).toInt()
        // The lowest bit of changed is set, so 6 is passed on as 7.
        SubCommentScreenActivity.screenContent(activity, context, scope, viewModel, composer, com.google.gson.internal.b_2.e(changed or 1))
        return Unit
    }
}
