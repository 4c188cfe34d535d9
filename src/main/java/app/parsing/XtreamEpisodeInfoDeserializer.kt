/*
 * Builds an XtreamCodesApiEpisodeInfo from a JSON payload that may be a single object or an array
 * of objects. deserialize picks the object to read, returning null when there is none, and
 * parseEpisodeInfo copies the named text fields plus a loosely typed video map into the model.
 */
package app.parsing

import app.parsing.asStringOrNull
import app.parsing.getMember
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo

import java.lang.reflect.Type

/**
 * A Gson deserializer for Xtream Codes API episode info, accepting either an array or a single object.
 */
class XtreamEpisodeInfoDeserializer : JsonDeserializer<XtreamCodesApiEpisodeInfo> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): XtreamCodesApiEpisodeInfo? {
        // If the JSON is an array, take the first object. Otherwise, treat it as a single object.
        val jsonObject =
            when {
                // Skips leading non-object elements; an empty array, or one without any object,
                // makes the method return null.
                json.isJsonArray ->
                    json.asJsonArray.firstOrNull { it.isJsonObject }?.asJsonObject
                json.isJsonObject ->
                    json.asJsonObject
                else ->
                    null
            } ?: return null

        return parseEpisodeInfo(jsonObject)
    }

    /**
     * Parses the episode information from a JsonObject.
     */
    private fun parseEpisodeInfo(json: JsonObject): XtreamCodesApiEpisodeInfo {
        // Fields absent from the JSON are passed as null through the safe calls.
        return XtreamCodesApiEpisodeInfo(
            movie_image = json.getMember("movie_image")?.asStringOrNull(),
            genre = json.getMember("genre")?.asStringOrNull(),
            plot = json.getMember("plot")?.asStringOrNull(),
            cast = json.getMember("cast")?.asStringOrNull(),
            rating = json.getMember("rating")?.asStringOrNull(),
            director = json.getMember("director")?.asStringOrNull(),
            releasedate = json.getMember("releasedate")?.asStringOrNull(),
            duration_secs = json.getMember("duration_secs")?.asStringOrNull(),
            video =
                if (json.has("video") && json["video"].isJsonObject) {
                    // Each key of the video object is kept. Text values stay strings, numbers stay
                    // Number, and anything else maps to null, e.g.
                    // {"width":1920,"name":"x","tags":[]} gives width to 1920, name to "x" and
                    // tags to null.
                    json["video"].asJsonObject.entrySet().associate { (key, value) ->
                        key to when {
                            value.isJsonPrimitive && value.asJsonPrimitive.isString -> value.asString
                            value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asNumber
                            else -> null
                        }
                    }
                } else {
                    // Used when video is absent or is not an object, e.g. an array or a string.
                    null
                },
        )
    }
}
