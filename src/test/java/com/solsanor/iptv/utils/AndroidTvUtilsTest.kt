package com.solsanor.iptv.utils

import app.di.AppInjection
import app.di.WatchlistSource
import app.media.model.Playback
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.utils.scopedTo
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgramsProvider
import org.robolectric.RuntimeEnvironment
import stubs.xtream.XtreamPanelServer
import testing.playlistWithFilms
import testing.playlistWithSeries
import testing.startAppGraph
import testing.startWorkManager
import kotlin.time.Duration.Companion.minutes

/** Watch Next: deleting a playlist takes its films' programs off the TV's Watch Next row. */
@RunWith(RobolectricTestRunner::class)
class AndroidTvUtilsTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun deletingThePlaylistRemovesItsPrograms() = runBlocking {
        startAppGraph()
        startWorkManager()
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        val profile = playlistWithFilms(panel.start(0))
        val film = AppInjection.injection.direct.instance<MovieResolver>().findById(201L.scopedTo(profile), false)
        val context = RuntimeEnvironment.getApplication()
        // The TV's own provider of the Watch Next row, on this machine.
        Robolectric.setupContentProvider(WatchNextProgramsProvider::class.java, TvContractCompat.AUTHORITY)
        // A film watched for 30 of its 120 minutes.
        AppInjection.injection.direct.instance<WatchlistSource>()
            .upsertWatchNext(film.copy(playback = Playback(film.id, 0.25, Clock.System.now(), 30.minutes, null, null)))
        assertEquals(listOf(film.id), AndroidTvUtils.getWatchNextPrograms(context).map { it.id })

        AppInjection.injection.direct.instance<ServerRepository>().deleteProfile(profile.id, false)

        assertEquals(emptyList<Long>(), AndroidTvUtils.getWatchNextPrograms(context).map { it.id })
    }

    /** A series whose last episode was watched to its end, and that had no program yet, is not put on the Watch Next row. */
    @Test
    fun aFinishedLastEpisodeIsNotPutOnWatchNext() = runBlocking {
        startAppGraph()
        AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        val profile = playlistWithSeries(panel.start(0))
        val series = AppInjection.injection.direct.instance<SeriesResolver>().findById(301L.scopedTo(profile), true)
        val last = series.episodes.last()
        Robolectric.setupContentProvider(WatchNextProgramsProvider::class.java, TvContractCompat.AUTHORITY)
        // The series' last episode, watched for 44 of its 45 minutes.
        AppInjection.injection.direct.instance<WatchlistSource>()
            .upsertWatchNext(series, last.copy(playback = Playback(last.id, 44.0 / 45, Clock.System.now(), 44.minutes, null, null)))

        assertEquals(emptyList<Long>(), AndroidTvUtils.getWatchNextPrograms(RuntimeEnvironment.getApplication()).map { it.id })
    }
}
