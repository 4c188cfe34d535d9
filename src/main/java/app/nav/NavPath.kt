/*
 * Defines every navigation route as a subclass of one sealed class, each tagged with a
 * NavDestination annotation holding the route template, a dialog flag and the fragment class to
 * host. The annotation's path is the template with {placeholders}, while pathText is the concrete
 * string for one navigation. Objects without arguments inherit pathText, which reads the template
 * back from the annotation through reflection, so for them the template and the concrete route are
 * the same text. Data classes override pathText to build the route from their fields, so each
 * override has to keep the keys and segments of its own template.
 */
package app.nav

import app.captions.CaptionsFragment
import app.captions.InputDialogFragment
import app.captions.LiveSearchFragment
import com.solsanor.iptv.quick_actions.VodQuickActionsFragment
import com.solsanor.iptv.scenes.actor.ActorFragment
import com.solsanor.iptv.scenes.catchup.CatchupFragment
import com.solsanor.iptv.scenes.catchup.EpgQuickActionsFragment
import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment
import com.solsanor.iptv.scenes.create_profile.fragments.QrCodeFragment
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.EpgDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.EpgFragment
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.GroupsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels.MultipleChannelSelectionFragment
import com.solsanor.iptv.scenes.settings.SettingsFragment
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.solsanor.iptv.scenes.tabs.fragments.PlaylistsFragment
import com.solsanor.iptv.scenes.vod_details.fragments.EpisodeQuickActionsFragment
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import app.episodes.VodDetailsHostFragment
import app.media.model.Category.CategoryType
import app.presenters.SearchSettingsFragment
import app.profile.download.CredentialsFragment
import app.profile.download.DownloadFragment
import app.splash.SplashFragment

/**
 * Closed set of routes: every destination is one of the nested objects or data classes below, so a
 * when over NavPath can list them all.
 */
sealed class NavPath {

    /**
     * Default for argument-free routes: HomePath yields "home". Every data class below overrides
     * it, so this reflection runs only for the objects.
     */
    open val pathText: String
        get() {
            // Takes the first annotation on the concrete class. NavDestination is kept at runtime
            // and is the only annotation on each subclass here, so the first one is the
            // destination.
            val annotation = this::class.annotations.firstOrNull() as NavDestination
            return annotation.path
        }

    // region Fragments
    @NavDestination(path = "home", fragment = HomeFragment::class)
    object HomePath : NavPath()

    @NavDestination(path = "splash_screen", fragment = SplashFragment::class)
    object SplashScreenPath : NavPath()

    @NavDestination(path = "authentication", fragment = AuthFragment::class)
    object AuthenticationPath : NavPath()

    @NavDestination(path = "setup/credentials", fragment = CredentialsFragment::class)
    object SetupCredentialsPath : NavPath()

    /**
     * "setup" and "setup/credentials" are separate routes hosting different fragments, and neither
     * takes arguments.
     */
    @NavDestination(path = "setup", fragment = QrCodeFragment::class)
    object SetupPath : NavPath()

    /**
     * The dialog placeholder here is a query argument of the route, separate from the annotation's
     * dialog flag, which stays at its default of false.
     */
    @NavDestination(
        path = "setup/filters?type={type}&profileUUID={profileUUID}&dialog={dialog}",
        fragment = FiltersFragment::class
    )
    data class SetupFilters(
        val type: CategoryType,
        val profileUUID: String,
        val dialog: Boolean
    ) : NavPath() {
        /**
         * Fills the three placeholders from the fields in template order. type goes in through its
         * toString() and profileUUID is inserted as given.
         */
        override val pathText: String = "setup/filters?type=$type&profileUUID=$profileUUID&dialog=$dialog"
    }

    @NavDestination(
        path = "setup/download?await={await}",
        fragment = DownloadFragment::class
    )
    data class SetupDownload(
        val await: Boolean
    ) : NavPath() {
        /**
         * SetupDownload(true) yields "setup/download?await=true", filling the template's only
         * placeholder.
         */
        override val pathText: String = "setup/download?await=$await"
    }

    /**
     * Four query arguments; the pathText override below writes the same four keys in the same
     * order.
     */
    @NavDestination(
        path = "live_tv?" +
                "resumeLatestChannel={resumeLatestChannel}&" +
                "channelId={channelId}&" +
                "categoryId={categoryId}&" +
                "profileId={profileId}",
        fragment = LiveTvFragment::class
    )
    data class LiveTv(
        val resumeLatestChannel: Boolean,
        val channelId: Long?,
        val categoryId: Long?,
        val profileId: Long?
    ) : NavPath() {
        /**
         * Null ids are written as -1, so every key always gets a number. For example, LiveTv(true,
         * null, 7, null) gives
         * "live_tv?resumeLatestChannel=true&channelId=-1&categoryId=7&profileId=-1".
         */
        override val pathText: String = StringBuilder()
            .append("live_tv?resumeLatestChannel=$resumeLatestChannel&")
            .append("channelId=${channelId ?: -1L}&")
            .append("categoryId=${categoryId ?: -1L}&")
            .append("profileId=${profileId ?: -1L}")
            .toString()
    }

    /**
     * channelId is a path segment and groupId a query argument.
     */
    @NavDestination(
        path = "channel_details/{channelId}?groupId={groupId}",
        dialog = true,
        fragment = ChannelDetailsDialog::class
    )
    data class ChannelDetails(val channelId: Long, val groupId: String?) : NavPath() {
        /**
         * A getter, so the string is rebuilt on each read instead of stored. A null groupId is
         * written as the text "null": ChannelDetails(3, null) gives
         * "channel_details/3?groupId=null".
         */
        override val pathText: String
            get() = "channel_details/$channelId?groupId=$groupId"
    }

    /**
     * Argument-free, so its pathText is the template "epg/details" read from the annotation.
     */
    @NavDestination(path = "epg/details", dialog = true, fragment = EpgDetailsFragment::class)
    object EpgDetailsPath : NavPath()

    @NavDestination(path = "epg/{channelId}", dialog = true, fragment = EpgFragment::class)
    data class Epg(val channelId: Long) : NavPath() {
        /**
         * Epg(5) yields "epg/5", one segment after "epg/" like EpgDetailsPath's "details".
         */
        override val pathText: String = "epg/$channelId"
    }

    @NavDestination(
        path = "epg/{channelId}/preview",
        dialog = true,
        fragment = EpgQuickActionsFragment::class
    )
    data class EpgPreview(val channelId: Long) : NavPath() {
        /**
         * Same channel segment as Epg followed by a fixed "/preview": EpgPreview(5) gives
         * "epg/5/preview".
         */
        override val pathText: String = "epg/$channelId/preview"
    }

    @NavDestination(
        path = "group/{groupId}?type={type}",
        dialog = true,
        fragment = GroupDetailsFragment::class
    )
    data class GroupDetails(val groupId: String, val type: GroupDetailsFragment.Type) : NavPath() {
        /**
         * The query value is whatever the type's toString() returns, placed after the group id
         * segment.
         */
        override val pathText: String = "group/$groupId?type=$type"
    }

    @NavDestination(
        path = "groups/{channelId}",
        dialog = true,
        fragment = GroupsDialog::class
    )
    data class Groups(val channelId: Long) : NavPath() {
        /**
         * Computed on each read, like ChannelDetails: Groups(9) gives "groups/9".
         */
        override val pathText: String
            get() = "groups/$channelId"
    }

    @NavDestination(
        path = "multiple_channel_selection/{groupId}",
        dialog = true,
        fragment = MultipleChannelSelectionFragment::class
    )
    data class MultipleChannelSelection(
        val groupId: String
    ) : NavPath() {
        /**
         * The group id string is appended as given.
         */
        override val pathText: String = "multiple_channel_selection/" + groupId
    }

    @NavDestination(
        path = "actor/{actorId}",
        fragment = ActorFragment::class
    )
    data class Actor(
        val actorId: Long
    ) : NavPath() {
        /**
         * Concatenating a String with a Long writes the id as decimal text: Actor(42) gives
         * "actor/42".
         */
        override val pathText: String = "actor/" + actorId
    }

    @NavDestination(
        path = "catchup/{channelId}",
        fragment = CatchupFragment::class
    )
    data class Catchup(
        val channelId: Long
    ) : NavPath() {
        override val pathText: String = "catchup/" + channelId
    }

    /**
     * Opens as a dialog (dialog = true); routes without the flag, such as HomePath, keep the
     * default false.
     */
    @NavDestination(path = "settings", dialog = true, fragment = SettingsFragment::class)
    object SettingsPath : NavPath()

    @NavDestination(
        path = "captions?isLiveTv={isLiveTv}",
        dialog = true,
        fragment = CaptionsFragment::class
    )
    data class Captions(
        val isLiveTv: Boolean
    ) : NavPath() {
        /**
         * Captions(false) gives "captions?isLiveTv=false".
         */
        override val pathText: String = "captions?isLiveTv=" + isLiveTv
    }

    @NavDestination(
        path = "vod_player?type={type}&vodId={vodId}&withPlayback={withPlayback}",
        fragment = VodPlayerFragment::class
    )
    data class VodPlayer(
        val type: CategoryType,
        val vodId: Long,
        val withPlayback: Boolean
    ) : NavPath() {
        /**
         * Keys follow the template order type, vodId, withPlayback. For example, vodId 10 with
         * playback gives "vod_player?type=" plus the type's toString() plus
         * "&vodId=10&withPlayback=true".
         */
        override val pathText: String = "vod_player?type=" + type + "&vodId=" + vodId + "&withPlayback=" + withPlayback
    }

    @NavDestination(
        path = "vod_preview/{vodId}?type={type}",
        dialog = true,
        fragment = VodQuickActionsFragment::class
    )
    /**
     * Same fields as VodDetails but a different template and dialog = true, so one vod id can open
     * either this dialog or the full details screen.
     */
    data class VodPreview(val vodId: Long, val type: CategoryType) : NavPath() {
        override val pathText: String = "vod_preview/$vodId?type=$type"
    }

    @NavDestination(
        path = "vod/{vodId}?type={type}",
        fragment = VodDetailsHostFragment::class
    )
    data class VodDetails(val vodId: Long, val type: CategoryType) : NavPath() {
        override val pathText: String = "vod/$vodId?type=$type"
    }

    @NavDestination(
        path = "episode/{episodeId}",
        dialog = true,
        fragment = EpisodeQuickActionsFragment::class
    )
    data class EpisodePreview(val episodeId: Long) : NavPath() {
        /**
         * EpisodePreview(8) gives "episode/8".
         */
        override val pathText: String = "episode/$episodeId"
    }

    @NavDestination(
        path = "playlists",
        dialog = true,
        fragment = PlaylistsFragment::class
    )
    object PlaylistsPath : NavPath()

    @NavDestination(
        path = "live/search",
        dialog = true,
        fragment = LiveSearchFragment::class
    )
    object LiveSearchPath : NavPath()

    @NavDestination(
        path = "search/settings",
        dialog = true,
        fragment = SearchSettingsFragment::class
    )
    object SearchSettingsPath : NavPath()

    @NavDestination(
        path = "input?title={title}",
        dialog = true,
        fragment = InputDialogFragment::class
    )
    data class Input(
        val title: Int
    ) : NavPath() {
        /**
         * The Int title is written as decimal text: Input(12) gives "input?title=12".
         */
        override val pathText: String = "input?title=" + title
    }
    // endregion

    /**
     * The concrete route that navigate() sends, the same as pathText.
     */
    fun path2(): String = pathText

    // region Other names callers use for the same routes
    typealias LiveTvPath = LiveTv
    /**
     * Nested aliases give existing call sites other names for the same classes; they add no routes
     * and no behaviour.
     */
    typealias ChannelDetailsPath = ChannelDetails
    typealias EpgPath = Epg
    typealias EpgPreviewPath = EpgPreview
    typealias EpgDetails = EpgDetailsPath
    typealias GroupDetailsPath = GroupDetails
    typealias GroupsPath = Groups
    /**
     * ChannelGroups and GroupsPath both name Groups.
     */
    typealias ChannelGroups = Groups
    typealias ActorPath = Actor
    typealias CatchupPath = Catchup
    typealias CaptionsPath = Captions
    typealias VodPlayerPath = VodPlayer
    typealias VodPreviewPath = VodPreview
    typealias VodDetailsPath = VodDetails
    typealias EpisodePreviewPath = EpisodePreview
    typealias InputPath = Input
    typealias SetupFiltersPath = SetupFilters
    typealias SetupDownloadPath = SetupDownload
    /**
     * Settings and NavDestinationSettings both name the object SettingsPath, so either one refers
     * to its single instance.
     */
    typealias Settings = SettingsPath
    typealias NavDestinationSettings = SettingsPath
    typealias NavDestinationSearch = LiveSearchPath
    /** The QR code screen's other way in: typing the credentials. */
    typealias QrCodeTarget = SetupCredentialsPath
    /** The annotation, for callers that reach it through the route holder. */
    typealias MyNavPath = NavDestination

    /**
     * Factories that only call the constructors, so NavPath.vodPreview(id, type) equals
     * VodPreview(id, type) under data class equality.
     */
    companion object {
        fun vodPreview(vodId: Long, type: CategoryType) = VodPreview(vodId, type)
        fun vodDetails(vodId: Long, type: CategoryType) = VodDetails(vodId, type)
    }
    // endregion
}
