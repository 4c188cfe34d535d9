package app.media.model

/**
 * Each image reference is optional independently, so any of the three may be null.
 */
data class Visual(
    val cover: String?,
    val backdrop: String?,
    val logo: String?
) {
    /** The cover, under the name the series' remote adapter reads it by. */
    val poster: String? get() = cover
}
