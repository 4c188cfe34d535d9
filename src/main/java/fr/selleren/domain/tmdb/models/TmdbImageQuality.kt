package fr.selleren.domain.tmdb.models

/**
 * Image sizes that can be requested; asString gives the segment that tmdbImagePath puts before the
 * path.
 */
enum class TmdbImageQuality {
    PosterNormal,
    BackdropNormal,
    Original,
    StillPathNormal;

    /**
     * The when has no else branch, so a new constant will not compile until it gets a segment
     * here.
     */
    fun asString(): String =
        when(this) {
            PosterNormal -> "w780"
            BackdropNormal -> "w1280"
            Original -> "original"
            StillPathNormal -> "w300"
        }
}
