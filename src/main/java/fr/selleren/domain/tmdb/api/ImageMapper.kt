package fr.selleren.domain.tmdb.api

import androidx.activity.s_2
import fr.selleren.domain.tmdb.models.TmdbImage
import km.t_2

// Reads the JSON image array stored under the given key; a missing key yields no images.
class ImageMapper(
    private val source: t_2,
) : (String) -> List<TmdbImage> {
    /**
     * A present key must hold an array whose entries each carry "file_path", or the non-null
     * assertions throw; "iso_639_1" may be absent and then gives a null language.
     */
    override fun invoke(key: String): List<TmdbImage> =
        if (source.containsKey(key)) {
            s_2.Q(source[key]!!).map {
                TmdbImage(
                    s_2.S(s_2.R(it)["file_path"]!!).f(),
                    null,
                    s_2.R(it)["iso_639_1"]?.let { element -> s_2.S(element).f() },
                )
            }
        } else emptyList()
}
