package app.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import kotlinx.datetime.Instant

import java.lang.reflect.Type

/**
 * A Gson deserializer for [Instant] to parse ISO-8601 date-time strings with an offset.
 */
class OffsetDateTimeAdapter : JsonDeserializer<Instant> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Instant? {
        // Instant.parse throws on text it cannot read, and asString throws on non-primitive
        // elements.
        return json.asString?.let { Instant.parse(it) }
    }
}
