package xtream

/**
 * Base class for Xtream API requests.
 */
abstract class XtreamRequest(
    val path: String,
    val queryParams: Map<String, String> = emptyMap(),
)
