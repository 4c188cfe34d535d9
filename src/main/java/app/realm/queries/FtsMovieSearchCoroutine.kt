/*
 * Finds stored movies whose title matches a given title after cleaning and normalization, and
 * returns them as domain movies.
 */
package app.realm.queries

import app.realm.realm
import app.mapping.EntityMapper
import app.tmdb.TmdbTitleCleaner
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.domain.entities.Movie
import io.realm.Case

class FtsMovieSearchCoroutine(
    private val title: String,
    private val repository: RealmMovieRepository,
    private val movie: Movie,
) {
    suspend operator fun invoke(): List<Movie> {
        val targetNorm = TitleNormalizer.normalizeTitle(title)
        // The database query narrows candidates by a case-insensitive exact match on the cleaned
        // name of `movie`. The in-memory filter then keeps only rows whose normalized name equals
        // the normalized `title`.
        return repository.realm.realm
            .where(RealmMovie::class.java)
            .equalTo("name", TmdbTitleCleaner.cleanTitle(movie.name, false), Case.INSENSITIVE)
            .findAll()
            .filter { TitleNormalizer.normalizeTitle(TmdbTitleCleaner.cleanTitle(it.name, false)) == targetNorm }
            .map { EntityMapper.toMovie(it, null, null) }
    }
}
