package model

import app.media.model.ChannelGroup
import app.media.model.GroupId
import fr.selleren.domain.entities.Channel
import kotlinx.datetime.Instant

/**
 * A group of channels as listed among the live categories: the system groups (favourites, recently
 * watched, recently added) are the [ChannelGroup] that the lists test, as the user's own groups are; the
 * channels are looked up by the group's id when it is opened, and a system group has no creation date.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UserGroup(id: GroupId, name: String, channels: List<Channel>, isHidden: Boolean): ChannelGroup =
    ChannelGroup(id, name, Instant.fromEpochMilliseconds(0), isHidden)
