/*
 * Names image sizes and maps each one to its size string, such as w780 for posters or original.
 */
package app.realm.queries

/**
 * Nommage des tailles d'images.
 */
enum class TmdbImageSize {
    PosterNormal,
    BackdropNormal,
    Original,
    StillPathNormal;

    fun asString(): String = when (this) {
        PosterNormal -> "w780"
        BackdropNormal -> "w1280"
        Original -> "original"
        StillPathNormal -> "w300"
    }
}
