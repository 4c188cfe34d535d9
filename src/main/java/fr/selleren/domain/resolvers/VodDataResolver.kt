package fr.selleren.domain.resolvers

import di.injection
import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.media.model.Series
import app.media.model.SeriesItem
import org.kodein.di.instance
import app.resolver.ContentMapper
import app.resolver.ShowMapper
import app.vod.resolvers.TitleDetails

fun findData(movie: SeriesItem, movieId: Long): Flow<TitleDetails> = flow {
    // Movie maps with the "movie" type string and Series with "tv".
    val result = when (movie) {
        is Movie -> findDataInternal(movieId, "movie") { credits ->
            if (credits.isEmpty())
                // Empty credits return early, so no mapper is fetched from the container.
                return@findDataInternal emptyList()
            // Lazy delegate: the lookup runs on first use of repo.
            val repo by injection.di.instance<ContentMapper>()
            repo.mapList(credits)
        }

        is Series -> findDataInternal(movieId, "tv") { credits ->
            if (credits.isEmpty())
                return@findDataInternal emptyList()
            val repo by injection.di.instance<ShowMapper>()
            repo.mapList(credits)
        }
    }
    // Emits exactly one value, after the lookup completes.
    emit(result)
}
