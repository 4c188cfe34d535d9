package xtream

/**
 * A request whose answer may be saved as it arrives: when isRaw is true, requestAsFile writes the
 * body unchanged instead of gzip-compressing it.
 */
interface XtreamRawRequest {
    val isRaw: Boolean
}
