package fr.selleren.domain.tmdb.api

import fr.selleren.domain.tmdb.models.TmdbImage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Reads the JSON image array stored under the given key; a missing key yields no images.
class ImageMapper(
    private val source: JsonObject,
) : (String) -> List<TmdbImage> {
    /**
     * A present key must hold an array whose entries each carry "file_path", or the non-null
     * assertions throw; "iso_639_1" may be absent and then gives a null language.
     */
    override fun invoke(key: String): List<TmdbImage> =
        if (source.containsKey(key)) {
            source[key]!!.jsonArray.map {
                TmdbImage(
                    it.jsonObject["file_path"]!!.jsonPrimitive.content,
                    null,
                    it.jsonObject["iso_639_1"]?.let { element -> element.jsonPrimitive.content },
                )
            }
        } else emptyList()
}
