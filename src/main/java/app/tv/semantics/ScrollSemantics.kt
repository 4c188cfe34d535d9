/*
 * Fills accessibility collection info for Compose scroll containers and their items.
 * applyScrollInfo describes a vertical scroller as a one-row or one-column grid sized by its
 * children whose config has Focused. applyScrollRange gives each such child its index within that
 * grid. Both functions filter children the same way and call isAligned, so their shape and indices
 * agree. isAligned picks the orientation from the spread of the children's centres.
 */
package app.tv.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * Holds when the y component is smaller than x, meaning the offset spreads more horizontally.
 */
private val Offset.isVertical inline get() = y < x

// True when the summed distances between neighbouring nodes are larger along x than along y.
internal fun ArrayList<SemanticsNode>.isAligned(): Boolean {
    // With fewer than two nodes there is no gap to measure, so offsets below always has size − 1,
    // which is at least 1.
    if (size < 2) return true
    val offsets= when(size) {
        0, 1 -> emptyList<Offset>()
        else -> {
            val offsets = ArrayList<Offset>()
            var last = this[0]
            // Each offset is the absolute centre-to-centre gap between consecutive nodes in list
            // order, so the list order matters.
            for (i in 1 until size) {
                val current = this[i]
                offsets.add(
                    Offset(
                        abs(last.boundsInRoot.center.x - current.boundsInRoot.center.x),
                        abs(last.boundsInRoot.center.y - current.boundsInRoot.center.y)
                    )
                )
                last = current
            }
            offsets
        }
    }

    return when(offsets.size) {
        0 -> throw UnsupportedOperationException("Empty collection can't be reduced.")
        1 -> offsets[0]
        else -> {
            // Summing gives the total travel along each axis; for example, gaps (100,10) and
            // (100,10) sum to (200,20).
            var accumulator = offsets[0]
            for (index in 1 until offsets.size) {
                accumulator += offsets[index]
            }
            accumulator
        }
    }.isVertical
}

internal fun SemanticsNode.hasScrollableRange(): Boolean =
    config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null || config.getOrNull(
        SemanticsProperties.VerticalScrollAxisRange
    ) != null

internal fun AccessibilityNodeInfoCompat.applyScrollInfo(node: SemanticsNode) {
    // A horizontal scroller gets a 0×0 collection, and its children are not examined.
    if (node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null) {
        setCollectionInfo(CollectionInfoCompat.obtain(0, 0, false))
    } else {
        val collection = ArrayList<SemanticsNode>()
        // Only vertical scrollers collect children, and only those whose config contains Focused.
        if (node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) {
            for (childNode in node.children) {
                if (childNode.config.contains(SemanticsProperties.Focused)) collection.add(childNode)
            }
        }
        // When no child qualifies, no collection info is set.
        if (collection.isNotEmpty()) {
            // For example, centres (0,0), (100,10) and (200,20) sum to (200,20), so vertical is
            // true, giving 1 row and 3 columns.
            val vertical = collection.isAligned()
            setCollectionInfo(CollectionInfoCompat.obtain(
                if (vertical) 1 else collection.size,
                if (vertical) collection.size else 1,
                false
            ))
        }
    }
}

internal fun AccessibilityNodeInfoCompat.applyScrollRange(node: SemanticsNode) {
    // Progress bars get a zero-index item whose heading flag is the Focused value. Execution
    // continues, so a later call may replace this info.
    if (node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null) {
        setCollectionItemInfo(CollectionItemInfoCompat.obtain(
            0,
            0,
            0,
            0,
            node.config.getOrElse(SemanticsProperties.Focused, FocusFalseSupplier)
        ))
    }
    val parentNode = node.parent ?: return
    if (parentNode.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) {
        val horizontalRange = parentNode.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)
        // Only children with Focused get an index, matching the set counted by applyScrollInfo.
        if (!node.config.contains(SemanticsProperties.Focused))  return
        val siblings = ArrayList<SemanticsNode>()
        var focusedBeforesCount = 0
        for (siblingNode in parentNode.children) {
            if (siblingNode.config.contains(SemanticsProperties.Focused)) {
                siblings.add(siblingNode)
                // The index counts siblings with a strictly lower zIndex; the node itself is never
                // counted, and equal zIndex values all give index 0.
                if (siblingNode.layoutInfo.zIndex < node.layoutInfo.zIndex) focusedBeforesCount++
            }
        }
        if (siblings.isNotEmpty()) {
            // When aligned, the index goes in the column slot; otherwise it goes in the row slot.
            // This matches the 1×n or n×1 shape from applyScrollInfo.
            if (siblings.isAligned()) setCollectionItemInfo(CollectionItemInfoCompat.obtain(
                0,
                1,
                focusedBeforesCount,
                1,
                node.config.getOrElse(SemanticsProperties.Focused, ScrollFalseSupplier)
            )) else setCollectionItemInfo(CollectionItemInfoCompat.obtain(
                focusedBeforesCount,
                1,
                0,
                1,
                node.config.getOrElse(SemanticsProperties.Focused, ScrollFalseSupplier)
            ))
        }
    }
}
