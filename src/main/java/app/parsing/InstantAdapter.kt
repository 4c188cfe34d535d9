package app.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.time.Instant

/**
 * Gson adapter for Instant serialization and deserialization.
 * Instant is serialized to and parsed from its ISO-8601 string representation.
 */
class InstantAdapter : JsonSerializer<Instant>, JsonDeserializer<Instant> {
    /**
     * Serializes Instant to its ISO-8601 string.
     *
     * @param src The Instant to serialize
     * @param typeOfSrc The actual type of the object
     * @param context The serialization context
     * @return JsonElement containing the ISO-8601 string
     */
    override fun serialize(
        src: Instant?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(src?.toString())

    /**
     * Deserializes an ISO-8601 string back to Instant.
     *
     * @param json The JsonElement containing the ISO-8601 string
     * @param typeOfT The actual type to deserialize to (Instant::class.java)
     * @param context The deserialization context
     * @return Instant representing the timestamp, or null when the string is null
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Instant? {
        // java.time Instant.parse accepts only the UTC "Z" form, such as 2024-01-01T00:00:00Z, and
        // throws otherwise, as does asString on arrays or objects.
        return json.asString?.let { Instant.parse(it) }
    }
}
