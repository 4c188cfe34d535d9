package app.media.model

/**
 * Channel group identified by a GroupId rather than a raw number.
 */
data class ChannelGroup(
    override val id: GroupId,
    override val name: String,
    val creationDate: kotlinx.datetime.Instant,
    override val isHidden: Boolean) : Item

/** The group's id, under the name the group writes read. */
val ChannelGroup.groupId: GroupId get() = id

/** The group's name, under the name the group writes read. */
val ChannelGroup.groupName: String get() = name
