package app.media.model

/**
 * Either text variant may be null.
 */
data class Description(
    val short: String?,
    val long: String?,
) {
    /** The two texts under the names the series' remote adapter merges them by. */
    val overview: String? get() = short
    val tagline: String? get() = long
}

/** The long text, under the name the plot page reads. */
val Description.longText: String? get() = long

/** The short text, under the name the plot page reads. */
val Description.shortText: String? get() = short
