package app.tmdb

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

val qualityTags = listOf(
    "4K", "UHD", "FULL HD", "FHD", "FHD+", "SD", "HD", "HEVC",
    "H264", "H265", "◉", "LQ"
).map { it.lowercase() }

val ignoredTags = listOf(
    "multi", "4k", "uhd", "full hd", "fhd", "hd",
    "nf", "hbo", "netflix", "starz", "hevc"
).map { it.lowercase() }

/**
 * Removes the shortest bracketed or parenthesised span, including mismatched pairs such as "(x]".
 */
val bracketsRegex = Regex("[(\\[].*?[)\\]]")
val pipesRegex = Regex("\\|.*?\\|")

val separators = listOf(" ", "-", "|")
private fun isSeparator(token: String): Boolean = separators.contains(token)

/**
 * Returns "" for null or blank input; if filtering removes every token, the original title is
 * returned instead.
 */
fun cleanTitle(title: String?, reverse: Boolean): String {
    if (title.isNullOrBlank()) return ""

    // reverse switches which tag list is filtered out: quality tags instead of the ignored list.
    val base = if (reverse) qualityTags else ignoredTags
    val cleaned = title
        .replace(bracketsRegex, "")
        .replace(pipesRegex, "")
        .split(" ")
        .let { tokens ->
            // Drop prefix like "FR - name"
            if (tokens.size > 2 && (tokens[1] == "-" || tokens[1] == "|") && tokens.first().length <= 3
            ) {
                tokens.subList(2, tokens.size)
            } else tokens
        }
        .filter { token ->
            if (token.isEmpty()) return@filter false
            val lower = token.lowercase()
            when {
                lower.contains("|") -> false
                // Numbers of 1900 or later (years) are dropped while smaller numbers stay; non-numeric
                // tokens are kept only when absent from the chosen tag list.
                lower.contains("vost") -> false
                else -> lower.toIntOrNull()?.let { it < 1900 } ?: (lower !in base)
            }
        }
        .dropWhile(::isSeparator)
        .dropLastWhile(::isSeparator)
        .joinToString(" ")
        .ifBlank { title }

    return cleaned
}

fun cleanTitleDefault(title: String?): String = cleanTitle(title, false)

fun appendParams(
    builder: HttpRequestBuilder,
    params: Map<String, Any?>,
) {
    params.forEach { (key, value) ->
        builder.parameter(key, value)
    }
}

/** The title helpers above under the name their callers use. */
object TmdbTitleCleaner {
    fun cleanTitle(title: String?, reverse: Boolean): String = app.tmdb.cleanTitle(title, reverse)

    fun appendParams(builder: HttpRequestBuilder, params: Map<String, Any?>) = app.tmdb.appendParams(builder, params)

    /** The cleaned title without its year, so a film and its copy tagged with the year match. */
    fun withoutYear(title: String?, reverse: Boolean): String =
        cleanTitle(title, reverse).split(" ").filterNot { it.length == 4 && (it.toIntOrNull() ?: 0) >= 1900 }
            .joinToString(" ").ifBlank { cleanTitle(title, reverse) }
}
