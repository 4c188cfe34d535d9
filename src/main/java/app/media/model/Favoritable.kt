/*
 * Lets models expose optional favourite data through one shared property.
 */
package app.media.model

interface Favoritable {
    val favData: FavData?
}
