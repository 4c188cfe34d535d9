/*
 * Collects movie favorites for sync by querying movie user data from the main database with
 * j("favoriteData"). Each entry is mapped to a FavoriteContent when its movie id resolves to one
 * of the given profiles and it holds favoriteData. Other entries are left out. The content type is
 * taken from the adapter for categoryType.
 */
package fr.selleren.data

import app.realm.queries.movieId
import app.media.model.Category
import app.media.model.Profile
import app.realm.h
import app.realm.j
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.findProfileOrNull
import fr.selleren.domain.utils.toContentId
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

class FavoriteMoviesLoader(
    private val adapter: SyncResolverAdapter,
    private val profiles: List<Profile>,
    private val categoryType: Category.CategoryType,
) : suspend (CoroutineScope) -> List<SyncEntities.FavoriteContent> {
    override suspend fun invoke(scope: CoroutineScope): List<SyncEntities.FavoriteContent> {
        val database = adapter.database.mainDatabase
        val result = database.where(RealmMovieUserData::class.java).apply {
            j("favoriteData")
        }.h()
        return result.mapNotNull { entry ->
            val profile = entry.movieId.findProfileOrNull(profiles)
            val favorite = entry.favoriteData

            // Without a profile there is no playlist uuid or content id, and without favoriteData
            // there is no flag or date, so such entries yield null.
            if(profile != null && favorite != null)
                SyncEntities.FavoriteContent(
                    playlist = profile.uuid,
                    isFavorite = favorite.isFavorite,
                    date = Instant.ofEpochMilli(favorite.date),
                    type = adapter.contentTypeOf(categoryType),
                    contentId = entry.movieId.toContentId(profile),
                )
            else null
        }
    }

}
