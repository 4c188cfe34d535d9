/*
 * Maps one VOD entry, given as a JSON object, onto XtreamCodesApiVod, reading each field as an
 * optional primitive so that missing keys leave null fields.
 */
package app.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import java.lang.reflect.Type

class XtreamCodesApiVodDeserializer : JsonDeserializer<XtreamCodesApiVod> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): XtreamCodesApiVod {
        // The cast throws ClassCastException when the element is not a JSON object.
        var jsonObj = json as JsonObject

        // Only category_id and added fall back between number and string forms, while num,
        // stream_id and episode_run_time use the int read alone. rating_5based stays text here,
        // unlike in the series deserializers. genre goes through asString, which also renders a
        // number such as 12 as "12". For added, the string parse runs before the numeric read, so
        // "12345" and 12345 both give 12345L.
        return XtreamCodesApiVod(
            num = jsonObj.primitive("num")?.int,
            name = jsonObj.primitive("name")?.string,
            plot = jsonObj.primitive("plot")?.string,
            genre = jsonObj.primitive("genre")?.asString,
            stream_type = jsonObj.primitive("stream_type")?.string,
            stream_id = jsonObj.primitive("stream_id")?.int,
            stream_icon = jsonObj.primitive("stream_icon")?.string,
            rating = jsonObj.primitive("rating")?.string,
            rating_5based = jsonObj.primitive("rating_5based")?.string,
            backdrop = jsonObj.primitive("backdrop")?.string,
            // "added" may be sent as a numeric string or as a number
            added = jsonObj.primitive("added")?.let{ it.string?.toLongOrNull() ?: if (it.isNumber) it.asLong else null },
            category_id = jsonObj.primitive("category_id")?.int ?: jsonObj.primitive("category_id")?.string?.toIntOrNull(),
            container_extension = jsonObj.primitive("container_extension")?.string,
            custom_sid = jsonObj.primitive("custom_sid")?.string,
            direct_source = jsonObj.primitive("direct_source")?.string,
            episode_run_time = jsonObj.primitive("episode_run_time")?.int,
            youtube_trailer = jsonObj.primitive("youtube_trailer")?.string,
            tmdb_id = jsonObj.primitive("tmdb_id")?.string,
        )
    }
}
