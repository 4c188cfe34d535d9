package testing

import android.os.Looper
import app.di.AppInjection
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.realm.RealmDatabase
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.solsanor.iptv.DNSContainer
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.andyhax
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the app's background coroutines run [rounds] times. */
fun idleMain(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

/** Lets the main looper run until [done] holds (at most [seconds]). */
fun idleUntil(seconds: Int = 30, done: () -> Boolean) {
    for (i in 0 until seconds * 10) { if (done()) return; idleMain(1) }
}

/**
 * Lets the main looper run, moving its clock on [stepMillis] a round, until [done] holds (at most [seconds] of that
 * clock): what times itself on that clock (the player's retries, the pages' requests to the panel between their calls)
 * moves on, which [idleUntil] doesn't do.
 */
fun idleClockUntil(seconds: Int = 120, stepMillis: Long = 250, done: () -> Boolean) {
    for (i in 0 until seconds * 1000 / stepMillis) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
        idleMain(1)
    }
}

/** The program's graph over an emptied Realm, with the preset host list pointing at the stub panel on [port]. */
fun startSetupGraph(port: Int) {
    startAppGraph()
    AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    andyhax._haxDNS.replaceAll { DNSContainer(it.DNSName, "http://127.0.0.1:$port") }
    // On a device work-runtime's start-up provider (merged into the manifest) initializes WorkManager.
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
    if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build())
}

/** Starts the launcher activity and waits until its splash has handed over to the next screen. */
fun startLauncher(): LegacyActivity = Robolectric.buildActivity(LegacyActivity::class.java).setup().get().also { activity ->
    idleUntil { activity.getNavHost().navController.currentDestination?.route.let { it != null && it != "splash_screen" } }
    idleMain()
}

/** Starts the launcher activity, lets the splash land, then navigates to [path]; returns the nav host. */
fun launchOn(path: NavPath): NavHostFragment {
    val host = startLauncher().getNavHost()
    host.navController.navigate(path, EmptyNavOptionsBlock)
    idleMain()
    return host
}

/** The fragment the nav host shows now. */
val NavHostFragment.shown: Fragment? get() = childFragmentManager.primaryNavigationFragment

/** A playlist on the stub panel on [port], stored as setup stores it, with its categories downloaded. */
fun storedPlaylist(port: Int, name: String = "Stub panel"): app.media.model.Profile = kotlinx.coroutines.runBlocking {
    val profile = savedPlaylist(port, name, "uuid-" + name.replace(' ', '-'), live = true, epg = true, movies = true, series = true,
        seenOnBoarding = false, epgDays = 2)
    AppInjection.injection.direct.instance<fr.selleren.domain.resolvers.CategoriesResolver>()
        .getCategories(app.media.model.Category.CategoryType.Live, profile, true)
    profile
}

/**
 * A playlist on the stub panel at [port] (alice/secret), checked with the panel and saved as the app saves
 * a new playlist, syncing the lists whose flags are set (nothing downloaded yet); the stored profile.
 */
fun savedPlaylist(
    port: Int, name: String = "Home", uuid: String = "uuid-home", live: Boolean = false, epg: Boolean = false,
    movies: Boolean = false, series: Boolean = false, seenOnBoarding: Boolean = true, epgDays: Int = 3,
): app.media.model.Profile = kotlinx.coroutines.runBlocking {
    val servers = AppInjection.injection.direct.instance<app.vod.resolvers.ServerRepository>()
    val account = servers.attachServer(app.media.model.Credentials("alice", "secret"), fr.selleren.domain.entities.Server("127.0.0.1", port, network.ServerProtocol.HTTP))
    servers.saveServer(
        app.media.model.Profile(
            uuid = uuid, id = 0, syncData = app.media.model.SyncState.NotLinked, name = name, hasSeenOnBoarding = seenOnBoarding,
            account = account, lastSyncDate = kotlinx.datetime.Instant.fromEpochMilliseconds(0), syncInterval = kotlin.time.Duration.parse("12h"),
            isEpgSyncEnabled = epg, isChannelsSyncEnabled = live, isMoviesSyncEnabled = movies, isSeriesSyncEnabled = series,
            epgSettings = app.media.model.EpgSettings(false, false, null, kotlin.time.Duration.ZERO, epgDays),
        )
    )
    servers.fetchServers().single { it.uuid == uuid }
}
