/*
 * Provides static helpers for text input and for walking a node tree: interpolation, copying an
 * ancestor view's hint into EditorInfo, a scrambled hash, conversion of a text field value to
 * ExtractedText, and three traversals. Each traversal starts from node.l(), follows chain links,
 * filters by bit 262144 and expands x2.j_2 nodes into their flagged delegates. Only nodes matching
 * the start node's A() and class are handed to block. visitAncestors climbs through layout.C(),
 * visitChildren stops each branch at its first flagged chain entry, and visitSubtreeIf lets block
 * skip or cancel.
 */
package compose.ui.text

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import app.config.ProtocolUtil
import collection.d_2
import input.g0_2
import kotlin.math.roundToInt
import x2.l1_2
import x2.m1_2
import androidx.compose.ui.e.c_2
import ime.InputManager
import spans.SpanSpec

class TextUtils2 : TypefaceSpanFactory {

    companion object {
        @JvmField
        var inputManager: InputManager? = null
        @JvmField
        var enabled = false

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Worked example: lerp(10, 20, 0.25) = 7.5 + 5 = 12.5. fraction is not clamped, so
            // values outside 0..1 extrapolate.
            return start * (1 - fraction) + stop * fraction
        }

        @JvmStatic
        fun lerpInt(f: Float, start: Int, stop: Int): Int {
            // Only the difference is scaled and rounded, with halves rounded up: lerpInt(0.5f, 3,
            // 8) = 3 + round(2.5) = 6.
            return start + ((stop - start).toDouble() * f).roundToInt()
        }

        @JvmStatic
        fun applyHintFromParent(view: View, editorInfo: EditorInfo, inputConnection: InputConnection?) {
            // Keeps any hint already set, and does nothing without a connection.
            if (inputConnection == null || editorInfo.hintText != null) {
                return
            }

            var potentialParent: ViewParent? = view.parent
            // Ends at the first parent that is not a View, such as the view root, if no ancestor
            // implements WithHint.
            while (potentialParent is View) {
                if (potentialParent is WithHint) {
                    // The nearest WithHint ancestor decides alone: a null hint ends the search
                    // without looking further up.
                    val hint = (potentialParent).hint ?: return
                    editorInfo.hintText = hint
                    return
                }
                potentialParent = potentialParent.parent
            }
        }

        // Murmur3 mixing step
        @JvmStatic
        fun scrambleHash(i: Int): Int {
            return Integer.rotateLeft(i * -862048943, 15) * 461845907
        }

        @JvmStatic
        fun hashOf(o: Any?): Int {
            // null hashes as 0, and scrambleHash(0) is 0, so null collides with any object whose
            // hashCode is 0.
            return scrambleHash(o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun toExtractedText(textFieldValue: g0_2): ExtractedText {
            val extractedText = ExtractedText()
            extractedText.text = textFieldValue.a.a
            extractedText.startOffset = 0
            extractedText.partialEndOffset = textFieldValue.a.a.length
            extractedText.partialStartOffset = -1 // -1 means full text
            extractedText.selectionStart = f3.a0_2.e(textFieldValue.b)
            extractedText.selectionEnd = f3.a0_2.d(textFieldValue.b)
            // Any newline clears FLAG_SINGLE_LINE. Text without one, including empty text, is
            // reported as single line.
            extractedText.flags = if (textFieldValue.a.a.contains('\n')) {
                0
            } else {
                ExtractedText.FLAG_SINGLE_LINE
            }
            return extractedText
        }

        // The traversals below only visit nodes whose kind set contains bit 262144 (0x40000)
        @JvmStatic
        fun visitAncestors(node: m1_2, block: (m1_2) -> Boolean) {
            // Throws IllegalStateException while node.l().z_2 is false.
            if (!node.l().z_2) {
                throw IllegalStateException("visitAncestors called on an unattached node".toString())
            }
            // Starts at node.l().i on the layout from x2.i_2.e(node). After each layout the walk
            // moves to layout.C() and restarts from its y0.d, ending when C() returns null.
            var next: c_2? = node.l().i
            var layout: androidx.compose.ui.node.e? = x2.i_2.e(node)

            loop@ while (layout != null) {
                // A layout's chain is walked only when layout.y0.e.d_4 has the bit; otherwise the
                // loop goes straight to the next layout.
                if (layout.y0.e.d_4 and 262144 != 0) {
                    while (next != null) {
                        if (next.c and 262144 != 0) {
                            var child: c_2? = next
                            var sideQueue: d_2<c_2>? = null

                            while (child != null) {
                                val mask = child
                                if (mask is m1_2) {
                                    // A false from block ends the whole walk at once.
                                    if ((node.A() == mask.A()) && ProtocolUtil.haveSameClass(node, mask)) {
                                        if (!block(mask)) {
                                            return
                                        }
                                    }
                                } else if ((mask.c and 262144) != 0 && mask is x2.j_2) {
                                    // Counts the flagged delegates of this x2.j_2. The first
                                    // becomes the next child directly; a second one creates
                                    // sideQueue, which receives the held child and every later
                                    // delegate. So a single flagged delegate allocates nothing.
                                    var count = 0

                                    var delegate: c_2? = mask.Y
                                    while (delegate != null) {
                                        if (delegate.c and 262144 != 0) {
                                            count++
                                            if (count == 1) {
                                                child = delegate
                                            } else {
                                                if (sideQueue == null) {
                                                    sideQueue = d_2(arrayOfNulls<c_2>(16))
                                                }
                                                if (child != null) {
                                                    sideQueue.d(child)
                                                    child = null
                                                }
                                                sideQueue.d(delegate)
                                            }
                                        }
                                        delegate = delegate.p
                                    }

                                    if (count == 1) {
                                        // Exactly one flagged delegate: the loop runs again on it
                                        // without consulting sideQueue.
                                        continue
                                    }
                                }
                                // The next child comes from x2.i_2.b(sideQueue), and this inner
                                // loop ends when that is null.
                                child = x2.i_2.b(sideQueue)
                            }
                        }
                        // The walk does not stop after the first flagged entry; it continues along
                        // .i through the rest of the chain.
                        next = next.i
                    }
                }
                layout = layout.C()
                next = layout?.y0?.d
            }
        }

        @JvmStatic
        fun visitChildren(node: m1_2, block: (m1_2) -> Boolean) {
            if (!node.l().z_2) {
                throw IllegalStateException("visitChildren called on an unattached node".toString())
            }

            // Seeded with node.l().p when that is set; otherwise x2.i_2.a fills branches from
            // node.l().
            val branches = d_2<c_2>(arrayOfNulls(16))
            val pending = node.l().p
            if (pending == null) {
                x2.i_2.a(branches, node.l())
            } else {
                branches.d(pending)
            }

            while (branches.r()) {
                // Each round works on the entry at the highest index, branches.c - 1, so the
                // branch added last is handled first.
                val leaf = branches.t(branches.c - 1)
                // When leaf.d_4 lacks the bit, its chain is not walked; x2.i_2.a(branches, leaf)
                // runs instead so the search goes on below it.
                if (leaf.d_4 and 262144 == 0) {
                    x2.i_2.a(branches, leaf)
                    continue
                }


                var next: c_2? = leaf
                while (next != null) {
                    if (next.c and 262144 != 0) {
                        var child: c_2? = next
                        var sideQueue: d_2<c_2>? = null
                        while (child != null) {
                            val mask = child
                            if (mask is m1_2) {
                                if ((node.A() == mask.A()) && ProtocolUtil.haveSameClass(node, mask)) {
                                    if (!block(mask)) {
                                        return
                                    }
                                }
                            } else if ((mask.c and 262144) != 0 && mask is x2.j_2) {
                                var count = 0
                                var delegate: c_2? = mask.Y
                                while (delegate != null) {
                                    if (delegate.c and 262144 != 0) {
                                        count++
                                        if (count == 1) {
                                            child = delegate
                                        } else {
                                            if (sideQueue == null) {
                                                sideQueue = d_2(arrayOfNulls<c_2>(16))
                                            }
                                            if (child != null) {
                                                sideQueue.d(child)
                                                child = null
                                            }
                                            sideQueue.d(delegate)
                                        }
                                    }
                                    delegate = delegate.p
                                }

                                if (count == 1) {
                                    continue
                                }
                            }

                            child = x2.i_2.b(sideQueue)
                        }
                        // Only the first flagged entry of a leaf's chain is visited. x2.i_2.a is
                        // never called for such a leaf, so nothing below it is searched.
                        break
                    }

                    next = next.p
                }
            }
        }

        @JvmStatic
        fun visitSubtreeIf(node: m1_2, block: (m1_2) -> l1_2) {
            if (!node.l().z_2) {
                throw IllegalStateException("visitSubtreeIf called on an unattached node".toString())
            }

            val branches = d_2<c_2>(arrayOfNulls(16))
            val pending = node.l().p
            if (pending == null) {
                x2.i_2.a(branches, node.l())
            } else {
                branches.d(pending)
            }

            outer@ while (branches.r()) {
                val leaf = branches.t(branches.c - 1)
                // Here the chain is walked when leaf.d_4 has the bit, and x2.i_2.a(branches, leaf)
                // runs afterwards in both cases.
                if (leaf.d_4 and 262144 != 0) {
                    var current: c_2? = leaf
                    while (current != null) {
                        if (current.c and 262144 != 0) {
                            var child: c_2? = current
                            var sideQueue: d_2<c_2>? = null
                            while (child != null) {
                                val mask = child
                                if (mask is m1_2) {
                                    // Nodes that fail the A() or class check count as
                                    // ContinueTraversal, so block is never called for them.
                                    val action = if ((node.A() == mask.A()) && ProtocolUtil.haveSameClass(node, mask)) block(mask) else l1_2.ContinueTraversal
                                    // CancelTraversal ends the whole walk.
                                    // SkipSubtreeAndContinueTraversal also drops the rest of this
                                    // leaf's chain and anything left in sideQueue.
                                    if (action == l1_2.CancelTraversal) {
                                        return
                                    } else if (action == l1_2.SkipSubtreeAndContinueTraversal) {
                                        // skip this subtree: its children are not queued
                                        continue@outer
                                    }
                                } else if ((mask.c and 262144) != 0 && mask is x2.j_2) {
                                    var count = 0

                                    var delegate: c_2? = mask.Y
                                    while (delegate != null) {
                                        if (delegate.c and 262144 != 0) {
                                            count++
                                            if (count == 1) {
                                                child = delegate
                                            } else {
                                                if (sideQueue == null) {
                                                    sideQueue = d_2(arrayOfNulls<c_2>(16))
                                                }
                                                if (child != null) {
                                                    sideQueue.d(child)
                                                    child = null
                                                }
                                                sideQueue.d(delegate)
                                            }
                                        }
                                        delegate = delegate.p
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                child = x2.i_2.b(sideQueue)
                            }
                        }
                        current = current.p
                    }
                }
                // Reached only when the chain walk finished without a skip or cancel.
                x2.i_2.a(branches, leaf)
            }
        }

    }

    /**
     * Does nothing with spec, so calling it has no effect.
     */
    override fun apply(spec: SpanSpec?) {}
}
