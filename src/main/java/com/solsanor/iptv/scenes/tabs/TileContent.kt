/*
 * Chip contents, and TabAdapterFactory registers one presenter for each variant.
 */
package com.solsanor.iptv.scenes.tabs

sealed interface TileContent {

    data class TmdbRating(val value: Float) : TileContent

    data class OutlinedText(val value: String) : TileContent

    data class SolidText(val value: String) : TileContent
}
