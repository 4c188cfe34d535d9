/*
 * Reads and writes categories in the Realm main database, pairing each RealmCategory row with the
 * RealmCategoryUserData row that has the same id. findCategory filters the result of findAll, and
 * update calls findById to return what was stored. saveAll replaces a profile's category rows,
 * while update writes only the user-data row.
 */
package app.realm.queries

import fr.selleren.domain.resolvers.FetchMode
import app.mapping.EntityMapper
import app.mapping.EntityMapper.Companion.toCategory
import app.media.model.Category
import app.media.model.Profile
import app.realm.RealmDatabase
import app.realm.equalToLong
import app.realm.realmHandler
import app.realm.whereBetween
import app.realm.write
import app.resolver.CategoryResolver
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.domain.utils.globalCategoryId
import fr.selleren.domain.utils.profileKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryRepository(
    private val realm: RealmDatabase
) : CategoryResolver,
    EntityMapper {

    /**
     * Throws a NullPointerException when no category has this id. A missing user-data row is
     * allowed and is passed on as null.
     */
    override suspend fun findById(id: Long): Category = withContext(Dispatchers.realmHandler) {
        val category =
            realm.mainDatabase.where(RealmCategory::class.java)
                .equalToLong(
                    RealmCategory::id,
                    id,
                )
                .limit(1)
                .findFirst()!!

        val userData =
            realm.mainDatabase.where(RealmCategoryUserData::class.java)
                .equalToLong(
                    RealmCategoryUserData::category_id,
                    id,
                )
                .limit(1)
                .findFirst()

        category.toCategory(
            data = userData,
            -1L,
        )
    }

    override suspend fun findCategory(
        type: Category.CategoryType,
        profile: Profile
    ): List<Category> = withContext(Dispatchers.realmHandler) {
        // Loads every category of the profile and then filters by type in memory.
        findAll(profile)
            .filter {
                it.type == type
            }
    }

    suspend fun findAll(profile: Profile): List<Category> = withContext(Dispatchers.realmHandler) {
        // Both queries below use this same profile key, so the user data and the categories cover
        // the same id range.
        val categoryIdPrefix = profile.profileKey()

        // Indexed by category_id. If two user-data rows share an id, associateBy keeps the last
        // one.
        val categoriesUserData =
            realm.mainDatabase.where(RealmCategoryUserData::class.java)
                .whereBetween(
                    RealmCategoryUserData::category_id,
                    categoryIdPrefix,
                )
                .findAll()
                .associateBy { it.category_id }

        realm.mainDatabase.where(RealmCategory::class.java)
            .whereBetween(
                RealmCategory::id,
                categoryIdPrefix,
            )
            .findAll()
            .map {
                val id = it.id
                // A category with no user-data row is mapped with null data.
                val userData = categoriesUserData[id]

                it.toCategory(
                    data = userData,
                    -1L,
                )
            }
    }

    override suspend fun saveAll(
        profile: Profile,
        categories: List<Category>
    ) {
        val categoryIdPrefix = profile.profileKey()

        // Converted before the write, so each entry already carries its profile-scoped id.
        val realmEntries =
            categories.map { category ->
                category.toRealm(
                    profile = profile,
                )
            }

        // Deleting the profile's range first removes any category that is not in the new list, and
        // an empty list leaves the profile with none. User-data rows are not deleted here.
        realm.mainDatabase.write {
            it.where(RealmCategory::class.java)
                .whereBetween(
                    RealmCategory::id,
                    categoryIdPrefix,
                )
                .findAll()
                .deleteAllFromRealm()

            it.copyToRealmOrUpdate(
                realmEntries,
            )
        }
    }

    override suspend fun update(category: Category): Category {
        val id = category.id
        // The favorite date is stored in parentId as epoch milliseconds, or as null when there is
        // no favorite date.
        val parentId = category.favoriteDate?.toEpochMilliseconds()

        val realmEntry =
            RealmCategoryUserData().also {
                it.category_id = id
                it.parentId = parentId
                it.hidden = category.isHidden
            }

        // Only the user-data row is written. The name and type stay as saveAll stored them.
        realm.mainDatabase.write {
            it.copyToRealmOrUpdate(
                realmEntry,
            )
        }

        // Throws if no RealmCategory with this id exists, even though the user data has already
        // been saved.
        return findById(id = id)
    }

    override suspend fun save(file: File, profile: Profile): Long = error("")

    override suspend fun findByCategoryId(id: Long, mode: FetchMode) = error("")

    override suspend fun store(data: Any) = error("")

    private fun Category.toRealm(profile: Profile) =
        RealmCategory().also {
            // This plain id is overwritten below by the profile-scoped id.
            it.id = id
            it.name = name
            // Stored as the enum ordinal, so reordering the CategoryType constants changes the
            // meaning of rows already saved.
            it.type = type.ordinal
            it.parentId = num
            // Stored under the id scoped to the given profile
            it.id = globalCategoryId(id = id, profile = profile)
        }
}
