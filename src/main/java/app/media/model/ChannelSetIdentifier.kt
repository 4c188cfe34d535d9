package app.media.model

/** The name the group queries and screens use for [GroupId]'s user-made group ids. */
object ChannelSetIdentifier {
    typealias GroupUUID = GroupId.GroupUUID
}
