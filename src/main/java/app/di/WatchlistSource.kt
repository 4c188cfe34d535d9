package app.di

import app.media.model.Category
import app.media.model.Profile
import app.media.model.Series
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie

/**
 * The launcher's "watch next" row: what is being watched goes in, a category's entries come out.
 * The other members are the names the repositories and resolvers call.
 */
interface WatchlistSource {
    /** Removes the category's entries, only those of the profile when one is given. */
    fun clearWatchNext(categoryType: Category.CategoryType, profile: Profile?)

    suspend fun upsertWatchNext(series: Series, episode: Episode)

    suspend fun upsertWatchNext(movie: Movie)

    fun clearWatched(categoryType: Category.CategoryType, profile: Profile?) = clearWatchNext(categoryType, profile)

    fun clearCategory(categoryType: Category.CategoryType, profile: Profile?) = clearWatchNext(categoryType, profile)

    suspend fun updateSeries(series: Series, episode: Episode) = upsertWatchNext(series, episode)

    suspend fun updateMovie(movie: Movie) = upsertWatchNext(movie)
}
