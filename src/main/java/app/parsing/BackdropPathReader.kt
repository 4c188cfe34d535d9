/*
 * Turns a JSON backdrop field into a BackdropPath holding a list of strings. The field may be an
 * array, a single string, or a bracketed list written inside a string. The Gson deserializer hands
 * the element to the companion's parse, so code can also call parse directly.
 */
package app.parsing

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import fr.selleren.domain.xtream.models.BackdropPath
import java.lang.reflect.Type

internal class BackdropPathReader : JsonDeserializer<BackdropPath> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BackdropPath = Companion.parse(json)

    companion object {
        fun parse(json: JsonElement): BackdropPath {
            val paths = when (json) {
                is JsonArray -> {
                    // Array elements that are not primitives, such as nested objects, are dropped.
                    json
                        .filterIsInstance<JsonPrimitive>()
                        .mapNotNull { value -> value.asString }
                }
                is JsonPrimitive -> {
                    val raw = json.string
                    // A text value such as "[a.jpg, b.jpg]" has its brackets removed and is split
                    // on comma-space, giving "a.jpg" and "b.jpg". Items separated by a bare comma
                    // stay joined.
                    if (raw != null && raw.startsWith("[")) {
                        raw
                            .replace("[", "")
                            .replace("]", "")
                            .split(", ")
                    } else {
                        listOf(json.asString)
                    }
                }
                else -> emptyList()
            }
            return BackdropPath(
                value = paths
            )
        }
    }
}
