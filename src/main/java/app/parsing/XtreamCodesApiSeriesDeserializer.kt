/*
 * Maps one series entry, given as a JSON object, onto XtreamCodesApiSeries. Each field is read as
 * an optional primitive and stays null when missing. backdrop_path is rebuilt from whichever shape
 * it arrives in: an array, a bracketed string or a single path.
 */
package app.parsing

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiSeries
import java.lang.reflect.Type

class XtreamCodesApiSeriesDeserializer : JsonDeserializer<XtreamCodesApiSeries> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): XtreamCodesApiSeries {
        // The cast throws ClassCastException when the element is not a JSON object.
        var jsonObj = json as JsonObject

        // num, series_id and category_id try the int read first and parse the string form when
        // that gives null, so "7" gives 7 and "abc" gives null.
        return XtreamCodesApiSeries(
            num = jsonObj.primitive("num")?.int ?: jsonObj.primitive("num")?.string?.toIntOrNull(),
            name = jsonObj.primitive("name")?.string,
            series_id = jsonObj.primitive("series_id")?.int ?: jsonObj.primitive("series_id")?.string?.toIntOrNull(),
            cover = jsonObj.primitive("cover")?.string,
            plot = jsonObj.primitive("plot")?.string,
            cast = jsonObj.primitive("cast")?.string,
            director = jsonObj.primitive("director")?.string,
            genre = jsonObj.primitive("genre")?.string,
            releaseDate = jsonObj.primitive("releaseDate")?.string,
            last_modified = jsonObj.primitive("last_modified")?.string,
            rating = jsonObj.primitive("rating")?.string,
            rating_5based = jsonObj.primitive("rating_5based")?.let { if (it.isNumber) it.asDouble else null },
            backdrop_path = jsonObj["backdrop_path"]?.let { value ->
                BackdropPath(
                    when (value) {
                        is JsonArray -> {
                            // Only primitive elements are kept, so nested arrays or objects in the
                            // list are dropped.
                            value.filterIsInstance<JsonPrimitive>().mapNotNull { it.asString }
                        }
                        is JsonPrimitive -> {
                            // A string primitive holds the list in the form "[a, b, c]"
                            val str = value.string
                            // The bracketed form is recognised only when the text starts with "[".
                            if (str?.startsWith("[") == true) {
                                // Brackets are removed wherever they occur, and the rest is split
                                // on exactly comma plus space. So "[a, b]" gives a and b, but
                                // "[a,b]" gives the single item "a,b".
                                value.string?.replace("[", "")?.replace("]", "")?.split(", ") ?: listOf()
                            } else {
                                // Any other primitive is taken as a single path.
                                listOf(value.asString)
                            }
                        }
                        else -> {
                            // Reached for JSON null or an object, so a present but null
                            // backdrop_path gives an empty BackdropPath, while a missing key
                            // leaves the field null.
                            listOf()
                        }
                    }
                )
            },
            youtube_trailer = jsonObj.primitive("youtube_trailer")?.string,
            episode_run_time = jsonObj.primitive("episode_run_time")?.string,
            category_id = jsonObj.primitive("category_id")?.int ?: jsonObj.primitive("category_id")?.string?.toIntOrNull(),
            tmdb_id = jsonObj.primitive("tmdb_id")?.string,
        )
    }
}
