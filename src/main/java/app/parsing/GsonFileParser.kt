package app.parsing

import app.core.Logger2 as Logger
import app.resolver.Marker

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * A generic parser that reads a JSON array file (plain or gzip-compressed) and parses it into batches of objects of type [T].
 * Uses Gson for JSON parsing and streams data to reduce memory usage.
 */
class GsonFileParser<T : Any>(
    private val clazz: KClass<T>,
    private val gson: Gson,
) : Marker<T> {
    /**
     * Parses the given file asynchronously and emits batches of parsed objects.
     * @param file The file to parse.
     * @return A flow of lists of parsed objects.
     */
    /** [parseAsync] under the name the channel import calls. */
    fun read(file: File): Flow<List<T>> = parseAsync(file)

    override fun parseAsync(file: File): Flow<List<T>> =
        flow {
            // Each emitted list holds at most this many items, bounding memory for large arrays.
            val batchSize = 10000
            val buffer = mutableListOf<T>()
            FileInputStream(file).use { fis ->
                fis.plainOrGzip().use { gis ->
                    InputStreamReader(gis).use { inputStreamReader ->
                        JsonReader(inputStreamReader).use { reader ->
                            reader.beginArray()
                            while (reader.hasNext()) {
                                // A malformed element is logged and dropped so one bad entry does
                                // not abort the file.
                                val element = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                                val item =
                                    runCatching { gson.fromJson<T>(element, clazz.java) }
                                        .onFailure { Logger.e(message = "A try catch failed ", throwable = it) }
                                        .getOrNull()
                                // Null results, from a failure or a JSON null element, are not
                                // counted toward the batch.
                                if (item != null) buffer.add(item)
                                if (buffer.size >= batchSize) {
                                    // A copy is emitted because the buffer is cleared and reused
                                    // right after.
                                    emit(buffer.toList())
                                    buffer.clear()
                                }
                            }
                            // Flushes the final partial batch; an empty array emits nothing at
                            // all.
                            if (buffer.isNotEmpty()) {
                                emit(buffer.toList())
                                buffer.clear()
                            }
                        }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
}
