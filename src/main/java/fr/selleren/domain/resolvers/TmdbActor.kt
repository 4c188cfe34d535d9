/*
 * Holds one cast member's fields; all but the id may be null.
 */
package fr.selleren.domain.resolvers

class TmdbActor(
    val id: Long,
    val known_for_department: String?,
    val character: String?,
    val name: String?,
    val profile_path: String?,
    val popularity: Double?
)
