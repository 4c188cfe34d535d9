package testing

import android.view.KeyEvent
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.fragments.PlaylistsFragment
import com.solsanor.iptv.ui.views.SimpleActionCard
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import app.media.model.XtreamCodesAccount
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.xtream.XtreamPanelServer
import kotlin.time.Duration.Companion.hours

/** A service of the program's graph. */
inline fun <reified T : Any> appInstance(): T = AppInjection.injection.direct.instance()

/**
 * Builds the graph over an empty database and stores a playlist on the stub [panel] as the app
 * stores it, with its channels (and, with [films], its categories and films) imported as the sync
 * does; the playlist becomes the selected one.
 */
fun storePlaylistWithChannels(panel: XtreamPanelServer, films: Boolean = false): Profile = runBlocking {
    startAppGraph()
    // What the merged manifest's WorkManager initializer does on a device.
    val context = RuntimeEnvironment.getApplication()
    if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    appInstance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    val port = panel.start(0)
    val servers: ServerRepository = appInstance()
    val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", port, ServerProtocol.HTTP))
    servers.saveServer(
        Profile(
            uuid = "uuid-home", id = 0, syncData = SyncState.NotLinked, name = "Home", hasSeenOnBoarding = true,
            account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
            isEpgSyncEnabled = false, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
            isSeriesSyncEnabled = false, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
        )
    )
    val profile = servers.fetchServers().single()
    val channels: ChannelResolver = appInstance()
    channels.source.importFile(channels.source.download(profile, profile.account), profile)
    if (films) {
        val categories: CategoriesResolver = appInstance()
        categories.source.store(profile, categories.source.fetch(true, profile.account as XtreamCodesAccount))
        val movies: MovieResolver = appInstance()
        movies.source.importFile(movies.source.download(profile, profile.account), profile)
    }
    appInstance<LoadingStateSource>().loading.value = profile
    profile
}


/** A press and release of [keyCode] as the remote sends them. */
fun LegacyActivity.press(keyCode: Int) {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    idleMain(5)
}

/** A press and release of [keyCode] through the activity's window (see [pressThroughWindow]). */
fun LegacyActivity.pressInWindow(keyCode: Int) = pressThroughWindow(window.decorView, keyCode)

/**
 * A press and release of [keyCode] delivered through [decor]'s window (its view root), as the remote's keys come: a
 * key nothing takes moves the focus by the window's focus search.
 */
fun pressThroughWindow(decor: android.view.View, keyCode: Int) {
    val root = decor.viewRootImpl
    // The window takes keys once it has the focus (which the activity's setup doesn't give it).
    if (!decor.hasWindowFocus()) root.windowFocusChanged(true).also { idleMain(1) }
    // A TV's window starts out of touch mode (Robolectric starts it in touch mode, where the first arrow key only leaves it).
    if (decor.isInTouchMode) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false).also { idleMain(1) }
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchInputEvent(KeyEvent(it, keyCode)); idleMain(2) }
    idleMain(3)
}

/** From home, opens the menu's playlist item (the playlists dialog) and clicks the card that reads [text]. */
fun LegacyActivity.clickPlaylistCard(text: String) {
    press(KeyEvent.KEYCODE_DPAD_LEFT) // from the first card, left opens the menu
    press(KeyEvent.KEYCODE_DPAD_UP) // Home → Search
    press(KeyEvent.KEYCODE_DPAD_UP) // Search → the playlist item
    press(KeyEvent.KEYCODE_DPAD_CENTER)
    val host = getNavHost()
    idleUntil { host.childFragmentManager.fragments.any { it is PlaylistsFragment } }
    val grid = host.childFragmentManager.fragments.filterIsInstance<PlaylistsFragment>().single().binding!!.gridView
    (0 until grid.childCount).map { grid.getChildAt(it) as SimpleActionCard }
        .single { it.binding.text.text.toString() == text }.performClick()
}
