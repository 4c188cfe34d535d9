/*
 * Turns a series-info JSON reply into an XtreamCodesApiGetSeriesInfosResponse by gathering every
 * episode from the "episodes" member into one flat list and reading the series fields from the
 * "info" object. Episode objects go to an injected Gson for field mapping. The info fields are
 * read one by one through the primitive helper, so absent keys leave null fields. Episodes must be
 * read before jsonObj is switched to "info".
 */
package app.parsing

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import di.inject
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisode
import fr.selleren.domain.xtream.models.XtreamCodesApiGetSeriesInfosResponse
import fr.selleren.domain.xtream.models.XtreamCodesApiSeriesInfo
import java.lang.reflect.Type

class XtreamCodesApiGetSeriesInfosResponseDeserializer : JsonDeserializer<XtreamCodesApiGetSeriesInfosResponse> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): XtreamCodesApiGetSeriesInfosResponse {
        // Episodes are mapped with this injected Gson, not with the context passed to deserialize.
        val gson by inject<Gson>()

        var jsonObj = json.asJsonObject

        val episodes: ArrayList<XtreamCodesApiEpisode> = arrayListOf()

        // Episodes come either as an array or as an object keyed by season; all of them end up under "0"
        val episodesElement = jsonObj.get("episodes")
        // In the array form, each element is either one episode object or an inner array of
        // episodes, so [e1, [e2, e3]] yields e1, e2, e3 in that order.
        if (episodesElement.isJsonArray) {
            episodes.addAll(episodesElement.asJsonArray.flatMap{
                when {
                    it.isJsonArray -> {
                        // Inner arrays must hold only objects, because asJsonObject throws on any
                        // other element.
                        it.asJsonArray.map { it.asJsonObject }
                    }
                    it.isJsonObject -> {
                        listOf(it.asJsonObject)
                    }
                    else -> {
                        // Primitives and JSON nulls in the outer array are skipped instead of
                        // failing the whole parse.
                        listOf()
                    }
                }
            }.map{ gson.fromJson(it, XtreamCodesApiEpisode::class.java) }
            )
        } else if (episodesElement.isJsonObject) {
            val episodesObj = episodesElement.asJsonObject

            // Season keys are walked in the object's key order and then dropped, so
            // {"1":[e1,e2],"2":[e3]} yields e1, e2, e3. Any season number survives only inside the
            // episode objects themselves.
            episodes.addAll(episodesObj.keySet().flatMap { k ->
                val ee = episodesObj.get(k)
                when {
                    ee.isJsonArray -> {
                        ee.asJsonArray.map { it.asJsonObject }
                    }
                    ee.isJsonObject -> {
                        listOf(ee.asJsonObject)
                    }
                    else -> {
                        listOf()
                    }
                }
            }.map{ gson.fromJson(it, XtreamCodesApiEpisode::class.java) }
            )
        }

        // From here on, every field is read from the nested "info" object rather than from the top
        // level.
        jsonObj = json.asJsonObject.getAsJsonObject("info")

        // rating_5based becomes a Double only from a numeric primitive, so 4.5 is kept while the
        // string "4.5" gives null.
        return XtreamCodesApiGetSeriesInfosResponse(
            info = XtreamCodesApiSeriesInfo(
                name = jsonObj.primitive("name")?.string,
                cover = jsonObj.primitive("cover")?.string,
                plot = jsonObj.primitive("plot")?.string,
                cast = jsonObj.primitive("cast")?.string,
                director = jsonObj.primitive("director")?.string,
                genre = jsonObj.primitive("genre")?.string,
                releaseDate = jsonObj.primitive("releaseDate")?.string,
                last_modified = jsonObj.primitive("last_modified")?.string,
                rating = jsonObj.primitive("rating")?.string,
                rating_5based = jsonObj.primitive("rating_5based")?.let { if (it.isNumber) it.asDouble else null },
                backdrop_path = jsonObj.read(),
                youtube_trailer = jsonObj.primitive("youtube_trailer")?.string,
                episode_run_time = jsonObj.primitive("episode_run_time")?.string,
                category_id = jsonObj.primitive("category_id")?.string,
            ),
            episodes = mapOf("0" to episodes)
        )
    }
}
