/*
 * Carries a scope's recorded state and hands invalidation to its owner.
 */
package app.session

import collection.IdentityMap
import collection.ReadMap

class RecomposeScope(var owner: ScopeOwner?) : Invalidatable {
    var flags: Int = 0
    var anchor: Anchor? = null
    var content: ((Composer, Int) -> Unit)? = null
    var count: Int =0
    var trackedReads: ReadMap? = null
    var trackedInstances: IdentityMap<TrackedState<*>, Any>? = null

    override fun invalidate() {
        val currentOwner = owner
        // With no owner, invalidation does nothing.
        if (currentOwner != null) currentOwner.invalidate(this, null)
    }

}
