package testing

import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.MovieResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.bind
import org.kodein.di.bindInstance
import org.kodein.di.provider
import kotlin.time.Duration.Companion.hours

/**
 * A playlist on the stub panel at [port] (alice/secret), stored as the app stores it, with its
 * films downloaded and imported as the sync does.
 */
fun playlistWithFilms(port: Int): Profile = runBlocking {
    val profile = savedPlaylist(port, movies = true)
    val movies: MovieResolver = AppInjection.injection.direct.instance()
    movies.source.importFile(movies.source.download(profile, profile.account), profile)
    profile
}

/** WorkManager as the application sets it up (once per test JVM), running its work on the caller's thread (the uploads the player schedules). */
fun startWorkManager() {
    if (androidx.work.WorkManager.isInitialized()) return
    androidx.work.WorkManager.initialize(
        org.robolectric.RuntimeEnvironment.getApplication(),
        androidx.work.Configuration.Builder().setExecutor { it.run() }.build(),
    )
}

/**
 * [startAppGraph] plus the Watch Next store the playback repository writes through (bound in the
 * application's billingModule, which the test graph doesn't import yet).
 */
fun startPlayerGraph() {
    stubs.keystore.AndroidKeyStoreStandIn.install()
    AppInjection.injection = org.kodein.di.DI {
        bindInstance<android.content.Context> { org.robolectric.RuntimeEnvironment.getApplication() }
        import(di.appModule)
        import(app.di.platform.PLATFORM_MODULE_TAG)
        bind<app.di.WatchlistSource>() with provider { com.solsanor.iptv.utils.AndroidTvUtilsProvider(this) as app.di.WatchlistSource }
    }
}

/**
 * Lets the main looper's clock run on in steps of [stepMillis] until [done] holds (at most [seconds] of that clock):
 * the player's own threads time their retries on it, which [idleUntil] doesn't move.
 */
fun advanceUntil(seconds: Int = 30, stepMillis: Long = 250, done: () -> Boolean) {
    for (i in 0 until seconds * 1000 / stepMillis) {
        if (done()) return
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
        Thread.sleep(50)
    }
}
