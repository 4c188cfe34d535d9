package testing

import androidx.navigation.fragment.NavHostFragment
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.media.model.XtreamCodesAccount
import app.nav.NavPath
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.LegacyActivity
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import stubs.xtream.XtreamPanelServer
import kotlin.time.Duration.Companion.hours

/**
 * The program's graph over an empty database, with a playlist on the stub [panel] stored as the app
 * stores it and its live categories and channels imported as the sync does (as DownloadEpgTaskTest seeds them); gives the panel's port.
 */
fun livePlaylist(panel: XtreamPanelServer): Int = runBlocking {
    startAppGraph()
    AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    val port = panel.start(0)
    val profile = savedPlaylist(port, live = true, epg = true)
    val categories: CategoriesResolver = AppInjection.injection.direct.instance()
    categories.source.store(profile, categories.source.fetch(true, profile.account as XtreamCodesAccount))
    val channels: ChannelResolver = AppInjection.injection.direct.instance()
    channels.source.importFile(channels.source.download(profile, profile.account), profile)
    port
}

/** The stored channel named [name]. */
fun storedChannel(name: String): Channel = runBlocking {
    AppInjection.injection.direct.instance<ChannelResolver>().localRepository.findRecentlyAdded(null).first { it.name == name }
}


/** This launcher on the live TV route of the stored channel named [name] (over [livePlaylist]'s playlist); the caller waits as it needs. */
fun LegacyActivity.openLiveTv(name: String): NavHostFragment = getNavHost().also { host ->
    val channel = storedChannel(name)
    host.navController.navigate(NavPath.LiveTv(false, channel.id, channel.categoryId, null).pathText)
}

/** Presses Down in the vertical navigation [nav]'s categories until [name] is selected (six rows at most); gives the category selected. */
fun LegacyActivity.downToCategory(nav: com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment, name: String): String {
    val category = { (nav.categoriesAdapter.get(nav.binding.categories.selectedPosition) as app.media.model.Item).name }
    repeat(6) { if (category() != name) pressInWindow(android.view.KeyEvent.KEYCODE_DPAD_DOWN) }
    return category()
}
