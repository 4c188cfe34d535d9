package fr.selleren.data.realm.repositories

import app.di.ListMapper
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.utils.toRange
import io.realm.Sort
import kotlinx.datetime.Clock
import app.mapping.EntityMapper
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.Profile
import app.realm.RealmDatabase
import app.realm.equalToBoolean
import app.realm.equalToCaseSensitive
import app.realm.equalToNullableInt
import app.realm.sortBy

class RealmChannelRepository(
    private val database: RealmDatabase,
) {

    suspend fun findFavorites(fetchMode: FetchMode): List<Channel> {
        val dbFavorites = database.mainDatabase.findBy<RealmChannelUserData>(
            "favoriteData",
            fetchMode = fetchMode,
        )
        // Only an explicit false drops an entry; user data whose favoriteData is null stays in the
        // favorites map.
        val favorites = dbFavorites
            .filterNot { it.favoriteData?.isFavorite == false }
            .sortedWith(FavoriteOrderComparator())
            .associateBy { it.channelId }
        val channels = database.mainDatabase.findBy<RealmChannel> {
            `in`("id", favorites.keys.toTypedArray())
        }
        val groupOrder = database.mainDatabase.findFirst<RealmGroupOrderingData> {
            equalToCaseSensitive(RealmGroupOrderingData::group_id, GroupId.SystemGroup.Favorites.legacyId)
        }
        val epgs = loadEpgs(channels.map { it.channelId })
        val list = channels.map {
            val favorite = favorites[it.channelId]
            val epg = epgs[it.channelId]
            EntityMapper.toChannel(it, favorite, epg)
        }
        // Without a stored group ordering the channels keep the query order
        return if (groupOrder != null) {
            // Channels tied under the stored group ordering fall back to favorite date; a missing
            // date becomes the current time, which sorts those channels after any dated one.
            list.sortedWith(GroupOrderComparator(groupOrder).thenBy { it.favData?.date ?: Clock.System.now() })
        } else {
            list
        }
    }

    suspend fun findGroups(): List<ChannelGroup> {
        return database.mainDatabase.findBy<RealmGroup> {
            equalToBoolean(RealmGroup::deleted, false)
        }.map {
            ChannelGroup(
                id = GroupId.GroupUuid(it.key),
                title = it.label,
                channels = ListMapper.toList(it.channels),
                isExpanded = false,
            )
        }
    }

    suspend fun findLatestContent(profile: Profile?): List<Channel> {
        val range = profile?.toRange()

        // Exclude channels from hidden groups
        val hiddenCategories = database.mainDatabase.findBy<RealmCategoryUserData> {
            equalToBoolean(RealmCategoryUserData::is_hidden, true)
        }.associateBy {
            it.categoryId
        }
        val groups = database.mainDatabase.findBy<RealmCategory> {
            equalToNullableInt(RealmCategory::type, Category.CategoryType.Live.ordinal)
        }.associateBy {
            it.categoryId
        }.keys.toMutableList()

        val validCategories = groups.filter {
            // A category is kept only if it is not hidden and, when a profile range exists, lies
            // inside that range; with no profile every non-hidden live category passes.
            !hiddenCategories.containsKey(it) && (range?.contains(it) ?: true)
        }.toTypedArray()

        val channels = database.mainDatabase.findAllBy<RealmChannel> {
            if (range != null) {
                // The range bounds are inclusive on both ends, matching the contains check on
                // categories.
                between("id", range.start, range.endInclusive)
            }
            isNotNull("add_date")
            sortBy(RealmChannel::add_date, Sort.DESCENDING)
        }.filter {
            // The category check runs only when some category is hidden, so with nothing hidden
            // every channel in the id range is kept, whatever its groups.
            if (hiddenCategories.isNotEmpty()) {
                it.groupIds.any { id -> id in validCategories }
            } else {
                true
            }
        }

        val dbFavorites = database.mainDatabase.findAllBy<RealmChannelUserData>()
            .associateBy { it.channelId }

        // The query sorts by add_date descending, so these are the 100 most recently added
        // channels left after filtering.
        return channels.take(100).map {
            val favorite = dbFavorites[it.channelId]
            EntityMapper.toChannel(it, favorite, null)
        }
    }

    class UpdateTimeComparator : Comparator<Channel> {
        override fun compare(o1: Channel, o2: Channel): Int {
            // A channel without playback counts as played now, so it sorts ahead of every channel
            // with a past playback date in this newest-first order.
            val playback1 = o1.playback?.date ?: Clock.System.now()
            val playback2 = o2.playback?.date ?: Clock.System.now()
            return playback2.compareTo(playback1)
        }
    }

    class PlaybackTimeComparator : Comparator<RealmChannelUserData> {
        override fun compare(o1: RealmChannelUserData, o2: RealmChannelUserData): Int {
            val playback1 = o1.playback?.progress ?: 0L
            val playback2 = o2.playback?.progress ?: 0L
            // Arguments are swapped to sort by descending progress; missing playback counts as
            // zero progress and sorts last.
            return playback2.compareTo(playback1)
        }
    }

    class PlaybackGetter : (RealmChannelUserData) -> RealmPlayback? {
        override fun invoke(userData: RealmChannelUserData): RealmPlayback? = userData.playback
    }
}
