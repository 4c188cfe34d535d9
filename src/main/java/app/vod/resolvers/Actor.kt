/*
 * A cast member, with an id, name, role and an optional image.
 */
package app.vod.resolvers

import app.media.model.Identifiable

data class Actor(
    override val id: Long,
    val name: String,
    val role: String,
    val image: String?
) : Identifiable
