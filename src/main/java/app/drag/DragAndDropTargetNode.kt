/*
 * Tracks a tree of drag-and-drop targets and passes each drag event to the right one. At the start
 * of a drag, startSession makes this node's own listener with createTarget, walks into the child
 * nodes, and registers each child that started a session with the owner's dragAndDropManager.
 * During the drag, onMoved keeps the current target or finds the first interested descendant under
 * the pointer, then sends entered, exited and moved events to it or to the own listener. onStarted
 * and onDropped go to the current descendant first, and onEntered goes to the own listener first.
 * onEnded walks into the children and clears both fields, so the next session can start.
 */
package app.drag

import androidx.compose.ui.Modifier
import geometry.offsetOf
import node.TraversableNode
import node.TraversalAction
import node.requireOwner
import traversal.visitChildren
import traversal.visitDescendants

class DragAndDropTargetNode(
    val createTarget: (DragAndDropEvent) -> DragAndDropTarget?,
) : Modifier.Node(),
    TraversableNode,
    DragAndDropTarget {
    override val traversalKey: Any = ByteReader

    /**
     * The descendant under the pointer, or null when there is none; only onMoved sets it, and
     * onExited, onEnded and onReset clear it.
     */
    private var currentTarget: DragAndDropTarget? = null
    /**
     * The listener that createTarget made for this node; it is null between sessions or when
     * createTarget gave null.
     */
    private var ownChild: DragAndDropTarget? = null

    override fun onExited(event: DragAndDropEvent) {
        // clear out any children
        ownChild?.onExited(event)
        currentTarget?.onExited(event)
        currentTarget = null
    }

    fun startSession(
        event: DragAndDropEvent,
    ): Boolean {
        if (!isAttached) return false

        // A session that was never ended with onEnded or onReset leaves this set, and the check
        // then throws IllegalStateException.
        check(ownChild == null) {
            "DragAndDropTarget self reference must be null at the start " +
                "of a drag and drop session"
        }
        ownChild = createTarget(event)
        var startedASession = false
        this.visitChildren { node ->
            val res = (node as DragAndDropTargetNode).startSession(event)
            if (res) {
                this.requireOwner().dragAndDropManager.registerInterest(node)
            }
            startedASession = startedASession || res
            true
        }
        // True if any child started a session or this node has its own listener.
        return startedASession || ownChild != null
    }

    override fun onStarted(event: DragAndDropEvent): Boolean {
        // The current descendant is asked first, then the own listener, and the result is false if
        // there is neither.
        return currentTarget?.onStarted(event) ?: ownChild?.onStarted(event) ?: false
    }

    override fun onMoved(event: DragAndDropEvent) {
        val previousTarget = currentTarget

        // If the previous target still contains the position, it is kept and the children
        // are not re-evaluated.
        val newTarget =
            if (previousTarget != null &&
                previousTarget.isPositionInside(offsetOf(event.dragEvent.x, event.dragEvent.y))
            ) {
                previousTarget
            } else {
                var found: DragAndDropTarget? = null
                // The search stops at the first match, so when targets overlap, the first one
                // visited wins.
                visitDescendants(ByteReader) { child ->
                    if (child is DragAndDropTarget &&
                        requireOwner().dragAndDropManager.isInterested(child) &&
                        child.isPositionInside(offsetOf(event.dragEvent.x, event.dragEvent.y))
                    ) {
                        found = child
                        TraversalAction.CancelTraversal
                    } else {
                        TraversalAction.ContinueTraversal
                    }
                }
                found
            }

        // For example, a pointer moving from this node's own area into a child makes the own
        // listener exit, then the child enters and moves.
        if (newTarget != null && previousTarget == null) {
            (ownChild)?.onExited(event)
            newTarget.onEntered(event)
            newTarget.onMoved(event)
        } else if (newTarget == null && previousTarget != null) {
            (previousTarget).let {
                it.onExited(event)
                (ownChild)?.onEntered(event)
                (ownChild)?.onMoved(event)
            }
        } else if (newTarget != previousTarget) {
            (previousTarget)?.onExited(event)
            (newTarget)?.onEntered(event)
            (newTarget)?.onMoved(event)
        } else if (newTarget != null) {
            newTarget.onMoved(event)
        } else {
            // No descendant target: the own listener receives the move.
            (ownChild)?.onMoved(event)
        }
        // The next move compares against this target, which decides whether it exits or stays.
        currentTarget = newTarget
    }

    override fun onDropped(event: DragAndDropEvent) {
        // A descendant target takes the drop; ownChild gets it only when currentTarget is null.
        currentTarget?.run {
            onDropped(event)
        } ?: ownChild?.onDropped(event)
    }

    /**
     * The own listener gets the entry first; currentTarget gets it only when ownChild is null.
     */
    override fun onEntered(event: DragAndDropEvent) {
        ownChild?.run {
            onEntered(event)
        } ?: currentTarget?.onEntered(event)
    }

    override fun onEnded(event: DragAndDropEvent) {
        if (!node.isAttached) return

        this.visitChildren {
            (it as DragAndDropTargetNode).onEnded(event)
            true
        }
        (ownChild)?.onEnded(event)
        // Clearing this lets the next startSession pass its check.
        ownChild = null
        currentTarget = null
    }

    override fun onReset() {
        ownChild = null
        currentTarget = null
    }
}
