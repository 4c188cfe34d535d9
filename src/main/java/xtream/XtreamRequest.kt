package xtream

/**
 * Base class for Xtream API requests.
 */
abstract class XtreamRequest(
    val path: String,
    val queryParams: Map<String, String> = emptyMap(),
) {
    /** The name most requests' toString use for [queryParams]. */
    val params: Map<String, String> get() = queryParams
}
