package app.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import java.lang.reflect.Type

/**
 * Every field is nullable, so a missing key becomes null and the object is still built.
 */
class XtreamCodesApiVodDeserializer : JsonDeserializer<XtreamCodesApiVod> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): XtreamCodesApiVod {
        // The cast throws ClassCastException when the element is not a JSON object, for example
        // when it is null or an array.
        var jsonObj = json as JsonObject

        return XtreamCodesApiVod(
            num = jsonObj.primitive("num")?.int,
            name = jsonObj.primitive("name")?.string,
            plot = jsonObj.primitive("plot")?.string,
            genre = jsonObj.primitive("genre")?.asString,
            streamType = jsonObj.primitive("stream_type")?.string,
            streamId = jsonObj.primitive("stream_id")?.int,
            streamIcon = jsonObj.primitive("stream_icon")?.string,
            rating = jsonObj.primitive("rating")?.string,
            rating5based = jsonObj.primitive("rating_5based")?.string,
            backdrop = jsonObj.primitive("backdrop")?.string,
            // "added" may be sent as a numeric string or as a number
            added = jsonObj.primitive("added")?.let{ it.string?.toLongOrNull() ?: if (it.isNumber) it.asLong else null },
            categoryId = jsonObj.primitive("category_id")?.int ?: jsonObj.primitive("category_id")?.string?.toIntOrNull(),
            containerExtension = jsonObj.primitive("container_extension")?.string,
            customSid = jsonObj.primitive("custom_sid")?.string,
            directSource = jsonObj.primitive("direct_source")?.string,
            episodeRunTime = jsonObj.primitive("episode_run_time")?.int,
            youtubeTrailer = jsonObj.primitive("youtube_trailer")?.string,
            tmdbId = jsonObj.primitive("tmdb_id")?.string,
        )
    }
}
