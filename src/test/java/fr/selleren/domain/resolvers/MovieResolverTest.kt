package fr.selleren.domain.resolvers

import app.core.AppPreferences
import app.core.PreferenceKey
import app.media.model.SeriesItem
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.VodWorld
import testing.startAppGraph
import testing.syncSeries

/** Film details (the panel's fields merged with TMDB's, or alone when TMDB fails or is off) and the actor page's films, through the movie resolver the screens use. */
@RunWith(RobolectricTestRunner::class)
class MovieResolverTest {
    private val world = VodWorld().start()
    private val resolver: MovieResolver = world.get()

    @After
    fun stop() = world.stop()

    @Test
    fun detailsMergeThePanelsInfoWithTmdbAndAreFetchedAtMostOnceInSixHours() = runBlocking {
        val filmA = idFor(201, world.profile)

        val film = resolver.resolve(filmA, true)

        assertEquals("Some lights never go out.", film.description.short)
        assertEquals("A lighthouse keeper on a fake island waits for a ship that never comes.", film.description.long)
        assertEquals("Actor One, Actor Two", film.casting)
        assertEquals("Director One", film.directors)
        assertEquals(1001L, film.tmdbId)
        assertEquals(true, film.hasDetails)
        // A second look within six hours is served from the store.
        val asked = world.panel.requests.size
        resolver.resolve(filmA, true)
        assertEquals(asked, world.panel.requests.size)
    }

    @Test
    fun detailsKeepThePanelsFieldsWhenTmdbFailsOrIsSwitchedOff() = runBlocking {
        // TMDB answers Film A's details with an error: it no longer holds the film.
        world.tmdb.edit { data -> data.getAsJsonArray("movies").let { it.remove(it.first { m -> m.asJsonObject["id"].asLong == 1001L }) } }
        assertEquals("A fake drama about a lighthouse keeper.", resolver.resolve(idFor(201, world.profile), true).description.long)

        // With TMDB switched off in the preferences (read when the graph starts), Film C's details don't ask it.
        world.get<AppPreferences>().preferences.setValue(PreferenceKey<Boolean>("tmdbMovieEnabled"), false)
        startAppGraph()
        val asked = world.tmdb.requests.size
        val filmC = world.get<MovieResolver>().resolve(idFor(203, world.profile), true)
        assertEquals("A fake comedy set in a bakery.", filmC.description.long)
        assertEquals(asked, world.tmdb.requests.size)
    }

    @Test
    fun theActorsFilmsAreThoseOfThePlaylist() = runBlocking {
        // Actor One plays in Film A (in the playlist) and Film D (not in it).
        val films = resolver.remoteRepository.getCredits(501).map { (it as SeriesItem).name }
        assertEquals(listOf("Film A"), films)
        assertEquals("Actor One", resolver.remoteRepository.getActor(501).name)
    }

    /** A series the panel lists with an unreadable category id is left out: the series import still ends and stores the panel's other series. */
    @Test(timeout = 60_000)
    fun aSeriesWithAnEmptyCategoryIdIsSkippedAndTheOthersAreImported() {
        // Series B comes without a category: its category id is an empty text instead of a number.
        world.panel.edit { json -> json.getAsJsonArray("series").first { it.asJsonObject["series_id"].asInt == 302 }.asJsonObject.addProperty("category_id", "") }

        // Robolectric keeps every log line in memory, and an import stuck on one entry would log it without end.
        ShadowLog.setCaptureLogsEnabled(false)
        try {
            world.syncSeries()
        } finally {
            ShadowLog.setCaptureLogsEnabled(true)
        }

        assertEquals("Series A", runBlocking { world.get<SeriesResolver>().findById(idFor(301, world.profile)) }.name)
    }
}
