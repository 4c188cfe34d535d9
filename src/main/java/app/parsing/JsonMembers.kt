package app.parsing

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import fr.selleren.domain.xtream.models.BackdropPath

/** The member [name] when it is a primitive; null when it is missing, JSON null, an array or an object. */
internal fun JsonObject.primitive(name: String): JsonPrimitive? = get(name) as? JsonPrimitive

/** The text of a string primitive; null for numbers and booleans. */
internal val JsonPrimitive.string: String?
    get() = if (isString) asString else null

/** The value of a number primitive as an Int; null for strings and booleans. */
internal val JsonPrimitive.int: Int?
    get() = if (isNumber) asInt else null

/** The member [name], or null when it is missing. */
internal fun JsonObject.getMember(name: String): JsonElement? = get(name)

/** The text of a primitive (a number gives its digits); null for JSON null, arrays and objects. */
internal fun JsonElement.asStringOrNull(): String? = if (isJsonPrimitive) asString else null

/** The backdrop_path member read as [BackdropPathReader] reads it; null when it is missing. */
internal fun JsonObject.read(): BackdropPath? = get("backdrop_path")?.let { BackdropPathReader.parse(it) }
