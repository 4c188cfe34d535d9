package app.media.model

/**
 * Either text variant may be null.
 */
data class Description(
    val short: String?,
    val long: String?,
)
