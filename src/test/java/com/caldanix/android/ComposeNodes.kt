package com.caldanix.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// What the tests of Compose screens read and tap: the semantics nodes of an activity's window.

private fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The screen's nodes and those of a dialog it shows. */
@OptIn(ExperimentalComposeUiApi::class)
fun nodes(activity: Activity): List<SemanticsNode> =
    (roots(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { roots(it) } ?: emptyList())).flatMap {
    it.measureAndLayoutForTest()
    it.semanticsOwner.getAllSemanticsNodes(true)
}

/** The node's text and its children's, space-separated. */
fun text(node: SemanticsNode): String =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { text(it) }).joinToString(" ")

fun clickable(node: SemanticsNode) = node.config.contains(SemanticsActions.OnClick)

fun click(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Lets the main looper and the frame clock run for a moment, and the app's other threads too. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    Thread.sleep(20)
}

/** Waits up to ten seconds for [done]. */
fun until(done: () -> Boolean) {
    repeat(250) { if (!done()) idle() }
    assertTrue(done())
}

/** The first node that [match]es, waiting up to ten seconds for the screen to show it. */
fun await(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
    repeat(250) {
        idle()
        nodes(activity).firstOrNull(match)?.let { return it }
    }
    throw AssertionError("not shown: " + nodes(activity).map { text(it) })
}
