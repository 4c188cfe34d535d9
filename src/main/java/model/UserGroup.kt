package model

import app.media.model.GroupId
import app.media.model.Item
import fr.selleren.domain.entities.Channel

/**
 * A group of channels as listed among the live categories: the system groups (favourites, recently
 * watched, recently added) and the user's own groups.
 */
data class UserGroup(
    override val id: GroupId,
    override val name: String,
    val channels: List<Channel>,
    override val isHidden: Boolean,
) : Item
