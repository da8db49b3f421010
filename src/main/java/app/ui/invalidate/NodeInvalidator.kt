/*
 * Collects node and observer-key pairs and, in one batched pass, finds the consumer nodes that
 * read each key and calls F1 on each of them. Two pairs of parallel lists hold the pending work:
 * nodeQueue with nodeKeyQueue, and attachedNodes with attachedKeys. Index i of a node list matches
 * index i of its key list, so both lists of a pair must be appended in lockstep. scheduleApply
 * passes a single lambda to owner.v until that lambda runs. The lambda drains both pairs through
 * visitSubtreeIf into one HashSet, clears them, and then calls F1.
 */
package app.ui.invalidate

import androidx.compose.ui.e.c_2
import androidx.compose.ui.node.a_2
import androidx.compose.ui.node.e
import androidx.compose.ui.node.s_2
import collection.ChatSocketClient
import java.util.HashSet
import node.DelegatingNode
import node.NodeChainStack

internal class NodeInvalidator(val owner: s_2) {

    /**
     * Set before the lambda is handed to owner.v and reset as the lambda's first step, so a
     * scheduleApply made during a pass registers a fresh lambda.
     */
    var applyScheduled = false
    /**
     * Entry i pairs with entry i of attachedKeys; both lists are read up to attachedNodes.size.
     */
    val attachedNodes = ChatSocketClient<a_2>(arrayOfNulls(16))
    val attachedKeys = ChatSocketClient<ObserverKey<*>>(arrayOfNulls(16))
    /**
     * Entry i pairs with entry i of nodeKeyQueue; the walk starts from node.y0.e rather than from
     * the node itself.
     */
    val nodeQueue = ChatSocketClient<e>(arrayOfNulls(16))
    val nodeKeyQueue = ChatSocketClient<ObserverKey<*>>(arrayOfNulls(16))

    fun scheduleApply() {
        if (!applyScheduled) {
            applyScheduled = true
            owner.v {
                applyScheduled = false
                // A HashSet so that a node reached from several queued entries gets F1 only once
                // per pass.
                val nodesToInvalidate = HashSet<a_2>()
                val queue = nodeQueue
                val queueSize = queue.size
                val keyQueue = nodeKeyQueue
                // A do-while runs its body before testing, so this guard stops index 0 of an empty
                // queue from being read.
                if (queueSize > 0) {
                    val values = queue.content
                    var i = 0
                    do {
                        val node = values[i] as e
                        val key = keyQueue.content[i] as ObserverKey<*>
                        val head = node.y0.e
                        // Entries whose start node has z_2 false are skipped without a visit, but
                        // they are still cleared below.
                        if (head.z_2) {
                            visitSubtreeIf(head, key, nodesToInvalidate)
                        }
                        i++
                    } while (i < queueSize)
                }
                // Both halves of each pair are cleared together, so the indices stay aligned for
                // the next batch.
                queue.clear()
                keyQueue.clear()
                val size = attachedNodes.size
                val keys = attachedKeys
                if (size > 0) {
                    val nodeValues = attachedNodes.content
                    var i = 0
                    do {
                        val node = nodeValues[i] as a_2
                        val key = keys.content[i] as ObserverKey<*>
                        if (node.z_2) {
                            visitSubtreeIf(node, key, nodesToInvalidate)
                        }
                        i++
                    } while (i < size)
                }
                attachedNodes.clear()
                keys.clear()
                // F1 runs only after both pairs are drained and cleared.
                for (node in nodesToInvalidate) {
                    node.F1()
                }
            }
        }
    }

    companion object {
        /**
         * Walks the subtree below [node] and adds to [nodeList] every node whose element is a
         * [LocalConsumer] that read [observerKey]. A branch is not descended further once one of
         * its nodes provides [observerKey] itself.
         */
        @JvmStatic
        fun visitSubtreeIf(
            node: c_2,
            observerKey: ObserverKey<*>,
            nodeList: HashSet<a_2>
        ) {
            // check throws IllegalStateException when self.z_2 is false.
            val self = node.a_5
            check(self.z_2) { "visitSubtreeIf called on an unattached node" }
            // Branches come off the end of the list, which makes the walk depth-first.
            val branches = ChatSocketClient<c_2>(arrayOfNulls(16))
            val child = self.p
            if (child == null) {
                NodeChainStack.addChildren(branches, self)
            } else {
                branches.add(child)
            }
            outer@ while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1)
                // bit 0x20 marks nodes of the modifier-local kind
                if ((branch.d_4 and 0x20) != 0) {
                    var current: c_2? = branch
                    while (current != null) {
                        // Nodes in the chain whose c lacks 0x20 are passed over.
                        if ((current.c and 0x20) != 0) {
                            var visiting: c_2? = current
                            var stack: ChatSocketClient<c_2>? = null
                            while (visiting != null) {
                                // If this node provides the key, continue@outer drops the rest of
                                // the branch, including the addChildren push, so nodes below a
                                // provider are never visited.
                                if (visiting is ModifierNode) {
                                    if (visiting is a_2) {
                                        if (visiting.X is LocalConsumer && visiting.q0.contains(observerKey)) {
                                            nodeList.add(visiting)
                                        }
                                    }
                                    if (visiting.providedValues().contains(observerKey)) {
                                        continue@outer
                                    }
                                } else if ((visiting.c and 0x20) != 0 && visiting is DelegatingNode) {
                                    var delegate = visiting.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x20) != 0) {
                                            count++
                                            if (count == 1) {
                                                visiting = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ChatSocketClient<c_2>(arrayOfNulls(16))
                                                }
                                                if (visiting != null) {
                                                    stack.add(visiting)
                                                    visiting = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.p
                                    }
                                    // With one match, the loop restarts on that delegate instead
                                    // of popping from stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // visiting takes whatever NodeChainStack.pop returns for stack,
                                // and the inner loop ends once that is null.
                                visiting = NodeChainStack.pop(stack)
                            }
                        }
                        current = current.p
                    }
                }
                // Reached only when no provider of the key was met on this branch.
                NodeChainStack.addChildren(branches, branch)
            }
        }
    }
}
