/*
 * Immutable value for one channel: its id, favorite data, playback, number, category, logo, guide
 * entry and catch-up settings, usable wherever an Identifiable, Favoritable or Playable is
 * expected.
 */
package fr.selleren.domain.entities

import app.media.model.Epg
import app.media.model.FavData
import app.media.model.Favoritable
import app.media.model.Identifiable
import app.media.model.Playback

data class Channel(
    override val id: Long,
    override val favData: FavData?,
    val isHidden: Boolean,
    val playback: Playback?,
    val num: Long,
    val name: String?,
    val categoryId: Long,
    val logo: String?,
    val epgName: String?,
    val epg: Epg?,
    val hasCatchup: Boolean,
    val replayDuration: Long
) : Identifiable, Favoritable, Playable {

    /**
     * Fixed to an empty string, so every channel reports the same format whatever its fields hold.
     */
    override val format: String
        get() = ""
}
