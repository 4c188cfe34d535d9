/*
 * Exposes the profile id of a RealmEpg as a reusable property reference object.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmEpg
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [RealmEpg.profile_id]. */
object SaveProfileIdRef : PropertyReference1Impl(RealmEpg::class.java, "profile_id", "getProfile_id()J", 0) {
    /**
     * Throws ClassCastException unless the receiver is a RealmEpg.
     */
    override fun get(receiver: Any?): Any? = (receiver as RealmEpg).profile_id
}
