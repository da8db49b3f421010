/*
 * Wraps a call to CommentScreenActivity.screenContent as a two-argument function that returns
 * Unit.
 */
package app.comment

import com.caldanix.android.lcs.ui.CommentScreenActivity
import kotlin.jvm.internal.Lambda
import p1.i_2

class CommentScreenLambda(
    private val activity: CommentScreenActivity,
    private val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // A second argument that is not a Number throws ClassCastException here.
        composer as i_2; (force as Number).toInt()
        // The lowest bit of changed is set, so 4 is passed to b_2.e as 5.
        CommentScreenActivity.screenContent(activity, composer, com.google.gson.internal.b_2.e(changed or 1))
        return Unit
    }
}
