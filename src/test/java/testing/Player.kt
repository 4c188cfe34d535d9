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
 * A playlist on the stub panel at [port] with its series synced as SyncWorker does it and the episodes of the
 * panel's series [seriesId] stored, as its details page fetches them.
 */
fun playlistWithSeries(port: Int, seriesId: Long = 301): Profile = runBlocking {
    val profile = savedPlaylist(port, series = true)
    val series: fr.selleren.domain.resolvers.SeriesResolver = AppInjection.injection.direct.instance()
    series.source.importFile(series.source.download(profile, profile.account), profile)
    series.findById(fr.selleren.domain.utils.idFor(seriesId.toInt(), profile), true)
    profile
}
