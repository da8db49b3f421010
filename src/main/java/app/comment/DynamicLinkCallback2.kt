/*
 * Adapts a task completion into a String callback. It passes the string of the result's E() value
 * when task.o() is true, and "" otherwise.
 */
package app.comment

import android.util.Log
import com.google.android.gms.tasks.Task
import com.caldanix.android.lcs.ui.SubCommentScreenActivity

internal class DynamicLinkCallback2(
    private val callback: Function1<String, Unit>
) : ql.c_2<Any> {

    override fun onComplete(task: Task<Any>) {
        val DEFAULT_INDEX = SubCommentScreenActivity.initialFlags
        if (task.o()) {
            val link = try {
                // A failed cast or a null from E() is caught here and also yields "".
                val shortLink = (task.k() as po.d_2).E()!!
                Log.d("createDynamicLink", "shortLink  $shortLink")
                shortLink.toString()
            } catch (e: Exception) {
                ""
            }
            callback.invoke(link)
        } else {
            callback.invoke("")
        }
    }
}
