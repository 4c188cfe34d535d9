package app.media.model

/**
 * Either text variant may be null.
 */
data class Description(
    val short: String?,
    val long: String?,
)

/** The long text, under the name the plot page reads. */
val Description.longText: String? get() = long

/** The short text, under the name the plot page reads. */
val Description.shortText: String? get() = short
