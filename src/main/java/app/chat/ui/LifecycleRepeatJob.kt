/*
 * start passes the activity's lifecycle, the stored state and the suspend block to x0_2.a, and
 * suspends until that call returns.
 */
package app.chat.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.v_2
import androidx.lifecycle.x0_2
import fe0.h0_2

internal class LifecycleRepeatJob(
    private val activity: AppCompatActivity,
    private val state: v_2.b_2,
    private val block: suspend h0_2.() -> Unit
) {
    suspend fun start() {
        x0_2.a(activity.lifecycle, state, block)
    }
}
