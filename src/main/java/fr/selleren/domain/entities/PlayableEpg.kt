/*
 * Pairs one guide entry with its channel's id, name and playback, as a Playable value that Java
 * serialization can write.
 */
package fr.selleren.domain.entities

import app.media.model.Epg
import app.media.model.Playback
import java.io.Serializable

data class PlayableEpg(
  val epg: Epg,
  val channel: Long,
  val channelName: String,
  val playback: Playback?,
  override val id: Long,
  override val format: String
) : Playable, Serializable {}
