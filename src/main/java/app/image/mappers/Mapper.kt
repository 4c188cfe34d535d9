/*
 * Contract for turning request data of type T into V, given Coil's Options.
 */
package app.image.mappers

import coil.request.Options

interface Mapper<T : Any, V> {
    fun map(data: T, options: Options): V
}
