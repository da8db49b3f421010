/*
 * FocusTargetModifierNode holds a focus state for a modifier node and keeps it consistent with the
 * focus properties and focus event nodes above it. When a value read during refreshFocusState
 * changes, onObservedReadsChanged refetches the properties. If the node is focused but can no
 * longer take focus, it asks the owner to clear focus. If the state changed, it refreshes the
 * event nodes. Every ancestor search climbs this layout node's modifier chain by parent, then each
 * parent layout node from its tail. A whole layout node is skipped when its head's aggregate kind
 * set has none of the searched bits.
 */
package androidx.compose.ui.focus

import focusnode.FocusEventModifierNode
import focusnode.FocusProperties
import focusnode.FocusPropertiesImpl
import focusnode.FocusPropertiesModifierNode
import focusnode.FocusStateImpl.Active
import focusnode.FocusStateImpl.ActiveParent
import focusnode.FocusStateImpl.Captured
import focusnode.FocusStateImpl.Inactive
import focusnode.refreshFocusEventNodes

import localmap.ModifierLocalMap

import modifier.Modifier

import modifierlocal.EmptyModifierLocalMap
import modifierlocal.ModifierLocal
import modifierlocal.ModifierLocalModifierNode

import nodes.LayoutNode
import nodes.ModifierNodeElement
import nodes.ObserverModifierNode
import nodes.observeReads
import nodes.requireLayoutNode
import nodes.requireOwner

/**
 * A [Modifier.Node] that holds a focus state and keeps it in sync with its focus properties
 * and the focus event nodes above it.
 */
class FocusTargetModifierNode : Modifier.Node(), ObserverModifierNode, ModifierLocalModifierNode {
    /**
     * Provides no modifier locals, so lookups from descendants pass over this node.
     */
    override val providedValues: ModifierLocalMap
        get() = EmptyModifierLocalMap
    var focusState = Inactive

    /**
     * Event nodes are refreshed only when refreshFocusState actually changed the state.
     */
    override fun onObservedReadsChanged() {
        val prevState = focusState
        refreshFocusState()
        if (prevState != focusState) {
            refreshFocusEventNodes(this)
        }
    }

    // Reads the value provided by the nearest ancestor, or the local's default value.
    override fun ModifierLocal.current(): Any? {
        val self = node
        require(self.isAttached)
        check(self.isAttached)
        var next: Modifier.Node? = self.parent
        var layoutNode: LayoutNode? = this@FocusTargetModifierNode.requireLayoutNode()
        while (layoutNode != null) {
            // The head's aggregate kind set covers the whole chain, so a miss here lets the loop
            // skip every node of this layout node.
            if (layoutNode.nodes.head.aggregateChildKindSet and 32 != 0) {
                while (next != null) {
                    if (next.kindSet and 32 != 0 && next is ModifierLocalModifierNode) {
                        val localNode = next
                        // The nearest provider wins; a node that carries the bit but does not hold
                        // this local is passed over.
                        if (localNode.providedValues.contains(this)) {
                            return localNode.providedValues.get(this)
                        }
                    }
                    next = next.parent
                }
            }
            layoutNode = layoutNode.parent
            next = layoutNode?.nodes?.tail
        }
        // Reached only when no ancestor on any layout node up to the root provides the local.
        return defaultFactory.invoke()
    }

    /**
     * Applies each FocusPropertiesModifierNode between this node and the nearest ancestor focus
     * target to one shared object, nearest first. It returns the properties unchanged if no such
     * node exists.
     */
    fun fetchFocusProperties(): FocusPropertiesImpl {
        val properties = FocusPropertiesImpl()
        val self = node
        check(self.isAttached)
        var next: Modifier.Node? = self.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            if (layoutNode.nodes.head.aggregateChildKindSet and 3072 != 0) {
                while (next != null) {
                    val kindSet = next.kindSet
                    if (kindSet and 3072 != 0) {
                        // Stops at the nearest focus target ancestor.
                        if (kindSet and 1024 != 0) {
                            return properties
                        }
                        if (next !is FocusPropertiesModifierNode) {
                            // A node matching the mask without the 1024 bit must be a
                            // FocusPropertiesModifierNode, or this throws IllegalStateException.
                            error("Check failed.")
                        }
                        next.modifyFocusProperties(properties)
                    }
                    next = next.parent
                }
            }
            layoutNode = layoutNode.parent
            next = layoutNode?.nodes?.tail
        }
        return properties
    }

    fun refreshFocusState() {
        if (focusState == Active || focusState == Captured) {
            lateinit var focusProperties: FocusProperties
            // Runs inside observeReads so that reads made while fetching register this node, and a
            // later change calls onObservedReadsChanged.
            observeReads(this) { focusProperties = fetchFocusProperties() }
            // Only Active or Captured nodes are checked, so an unfocused node keeps its state
            // whatever canFocus says.
            if (!focusProperties.canFocus) {
                requireOwner().focusOwner.clearFocus(true)
            }
        }
    }

    /**
     * Active and Captured states are left to the focus owner; ActiveParent notifies listeners and
     * drops to Inactive; Inactive only notifies.
     */
    override fun onReset() {
        if (focusState == Active || focusState == Captured) {
            requireOwner().focusOwner.clearFocus(true)
        } else if (focusState == ActiveParent) {
            notifyFocusListeners()
            focusState = Inactive
        } else if (focusState == Inactive) {
            notifyFocusListeners()
        }
    }

    /**
     * Unlike fetchFocusProperties, this walk continues past focus targets up to the root. Nodes
     * carrying the 1024 bit are skipped, and each remaining FocusEventModifierNode is scheduled
     * for invalidation.
     */
    fun notifyFocusListeners() {
        val self = node
        check(self.isAttached)
        var next: Modifier.Node? = self.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            if (layoutNode.nodes.head.aggregateChildKindSet and 5120 != 0) {
                while (next != null) {
                    val kindSet = next.kindSet
                    if (kindSet and 5120 != 0 && kindSet and 1024 == 0) {
                        if (next !is FocusEventModifierNode) {
                            error("Check failed.")
                        }
                        requireOwner().focusOwner.scheduleInvalidation(next)
                    }
                    next = next.parent
                }
            }
            layoutNode = layoutNode.parent
            next = layoutNode?.nodes?.tail
        }
    }

    /**
     * A singleton element whose update keeps the existing node, and whose equals accepts only this
     * same object.
     */
    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {

        override fun create(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun update(node: FocusTargetModifierNode): FocusTargetModifierNode {
            return node
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }

        override fun hashCode(): Int {
            return 1739042953
        }
    }
}
