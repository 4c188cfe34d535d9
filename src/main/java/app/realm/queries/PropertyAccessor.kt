package app.realm.queries

import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.entities.RealmProfile

/** Reads one value of a stored object, for the generic queries that key objects by it. */
internal interface PropertyAccessor<T, V> {
    fun get(value: T): V
}

/** The stored field a group is looked up by. */
internal val GroupIdProperty = RealmGroup::id

/** The stored fields PurgeStaleRecords matches categories, their user data and profiles by. */
internal val CategoryIdAccessor = RealmCategory::id
internal val CategoryUserDataIdAccessor = RealmCategoryUserData::category_id
internal val ProfileIdAccessor = RealmProfile::profileKey

/** Matches the ids that fall within [range]. */
internal class ContentIdMatcher(private val range: ClosedRange<Long>) : (Long) -> Boolean {
    override fun invoke(id: Long) = id in range
}
