/*
 * Runs each recorded child operation against a fresh writer on its own slot table, then moves that
 * table's content into the caller's writer at the node's anchor.
 */
package app.session

import kotlin.jvm.internal.Lambda

class GroupContent(
    val composer: SlotTable,
    val node: Anchor?,
    val children: ArrayList<(Applier<*>, SlotWriter, RememberManager) -> Unit>
) : Lambda<Unit>(3), (Applier<*>, SlotWriter, RememberManager) -> Unit {
    override operator fun invoke(applier: Applier<*>, slots: SlotWriter, rememberManager: RememberManager) {
        val slots1 = composer.openWriter()
        try {
            val size = children.size
            for (i in 0 until size) {
                children[i].invoke(applier, slots1, rememberManager)
            }
        } finally {
            // Closing in finally releases the table's writer even when a child operation throws,
            // so nothing is moved after a failure.
            slots1.close()
        }

        // Move the freshly written table into the target writer at the node's anchor position.
        slots.beginInsert()
        // A null node throws here, so callers must supply an anchor.
        slots.moveFrom(composer, composer.anchorIndex(node!!))
        slots.endInsert()
    }
}
