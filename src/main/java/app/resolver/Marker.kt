package app.resolver

/**
 * Parses a file into batches of items of type [T].
 */
interface Marker<T> {
    fun parseAsync(file: java.io.File): kotlinx.coroutines.flow.Flow<List<T>>
}
