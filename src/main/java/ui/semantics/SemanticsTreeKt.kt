/*
 * Walks a Compose semantics tree to report nodes that can scroll vertically, each with a depth,
 * its bounds in the root rounded to integers, and its coordinates. The walk skips subtrees that
 * are invisible, disabled or have zero size. It looks through nodes that cannot scroll to reach
 * their children, and recurses into each scrollable node with the depth raised by one, so depth
 * counts how deeply scrollable containers are nested.
 */
package ui.semantics

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.roundToIntRect

/**
 * True only when the node has a ScrollByOffset action and a vertical range whose max value is
 * above zero; a list whose max is 0f fits entirely and is not reported.
 */
private fun SemanticsNode.canScrollVertically(): Boolean {
    val action = getScrollByAction()
    val rangeInfo = config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
    return action != null && rangeInfo != null && rangeInfo.maxValue() > 0f
}

private fun SemanticsNode.unsortedChildren() = getChildren(false, false, false)

fun SemanticsNode.getScrollByAction(): (suspend (Offset) -> Offset)? =
    config.getOrNull(SemanticsActions.ScrollByOffset)

private val SemanticsNode.isVisible: Boolean
    get() = !isTransparent && !config.contains(SemanticsProperties.InvisibleToUser)

internal fun SemanticsNode.forEachSemanticsNode(
    depth: Int = 0,
    action: (SemanticsNodeInfo) -> Unit
) {
    val stack = mutableVectorOf<SemanticsNode>()
    // Only the receiver's children are seeded, so the receiver itself is never passed to action.
    stack.addAll(stack.size, unsortedChildren())

    // Depth-first walk over the descendants, last added node first
    while (stack.isNotEmpty()) {
        val next = stack.removeAt(stack.size - 1)

        // Invisible or disabled nodes are skipped together with their children
        if (!next.isVisible || next.config.contains(SemanticsProperties.Disabled)) continue

        // A node that passed the visibility checks must have a coordinator; without one the walk
        // throws IllegalStateException rather than skipping the node.
        val coordinates = (next.findCoordinatorToGetBounds()
            ?: throwIllegalStateException("Expected semantics node to have a coordinator.")).coordinates
        val bounds = coordinates.boundsInRoot().roundToIntRect()
        // Nodes with empty bounds are skipped together with their children
        if (bounds.isEmpty) continue

        if (!next.canScrollVertically()) {
            // Not scrollable itself, so look at its children instead
            stack.addAll(stack.size, next.unsortedChildren())
            continue
        }

        // Depth grows only at scrollable nodes: starting from depth 0, a list three plain layers
        // down is reported at depth 1, and a scrollable inside that list is reported at depth 2.
        val childDepth = depth + 1
        action(SemanticsNodeInfo(next, childDepth, bounds, coordinates))

        // The recursion uses a fresh stack seeded with this node's children, and the node's
        // children are never pushed onto the current stack, so its subtree is visited only once.
        next.forEachSemanticsNode(
            depth = childDepth,
            action = action
        )
    }
}
