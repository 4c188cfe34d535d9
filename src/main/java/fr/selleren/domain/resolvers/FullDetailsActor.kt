/*
 * Holds one actor's full details, where every field except the id may be null.
 */
package fr.selleren.domain.resolvers

import app.media.model.Identifiable

/**
 * As a data class, equality compares every field, not only the id that Identifiable declares.
 */
data class FullDetailsActor (
  val also_known_as : List<String>?,
  val biography : String?,
  val birthday : String?,
  val deathday : String?,
  override val id: Long,
  val name: String?,
  val place_of_birth: String?,
  val profile_path: String?,
): Identifiable
