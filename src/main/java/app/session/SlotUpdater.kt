/*
 * Moves the slot group anchored at owner out of slots into the editor, between beginInsert and
 * endInsert.
 */
package app.session

import kotlin.jvm.internal.Lambda

class SlotUpdater(@JvmField val slots: SlotStore, @JvmField val owner: SlotMarker) : Lambda<Unit>(3),
    Function3<NodeApplier, SlotEditor, RememberTracker, Unit> {
    override fun invoke(applier: NodeApplier, slotsState: SlotEditor, rememberTracker: RememberTracker) {
        slotsState.beginInsert()
        val o = owner
        val p = slots
        // anchorIndex turns the owner into its current index in slots.
        slotsState.moveFrom(p, p.anchorIndex(o))
        slotsState.endInsert()
    }
}
