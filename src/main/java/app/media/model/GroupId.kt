package app.media.model

sealed interface GroupId {

    fun asString(): String

    /**
     * Built-in groups keep fixed string ids instead of UUIDs.
     */
    enum class SystemGroup(val legacyId: String) : GroupId {
        RecentlyAdded(legacyId = "id_latest_added"),
        Favorites(legacyId = "favorites"),
        RecentlyWatched(legacyId = "recent");

        /**
         * For these enum entries this yields legacyId.
         */
        override fun asString(): String =
            when (val group: GroupId = this) {
                is GroupUUID -> group.value
                else -> legacyId
            }
    }

    /**
     * User-made group; the UUID string is its identity.
     */
    data class GroupUUID(
            val value: String,
    ) : GroupId {
        override fun asString(): String = value

        /** The UUID string, under the name the group queries read. */
        val uuid: String get() = value

        /** The UUID string, under the name the channel selection reads. */
        val id: String get() = value
    }

    /** The names the channel selection uses: built-in groups and user-made groups. */
    typealias Special = SystemGroup
    typealias Predefined = SystemGroup
    typealias Custom = GroupUUID
    typealias GroupUuid = GroupUUID
}
