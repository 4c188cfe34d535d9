package com.solsanor.iptv.scenes.tabs.fragments.main

import androidx.lifecycle.ViewModelProvider
import app.databinding.HomeMenuBaseBinding
import org.junit.Assert.assertTrue
import testing.savedPlaylist
import testing.startSetupGraph
import testing.startAppGraph
import app.items.PendingVodItem
import app.media.model.SeriesItem
import app.rows.ChannelItem
import app.ui.LoadingStateSource
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.CategoriesResolver
import app.vod.resolvers.ServerRepository
import items.IndexedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.leanback.widget.BaseGridView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.VodWorld
import app.media.model.Category.CategoryType
import fr.selleren.domain.utils.idFor
import testing.appInstance
import testing.idleUntil
import testing.clickPlaylistCard
import testing.idleMain
import testing.openDetails
import testing.startLauncher
import testing.storePlaylistWithChannels
import testing.storedChannel

/** Home's rows (trending films of the playlist, the focused card's details in the header; switching playlist rebuilds them for it, also after a restart) and continue watching (a watched channel comes back). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainFragmentTest {

    /** The rows home shows, by title, with the names of their cards (once [title] is there). */
    private fun LegacyActivity.rows() = (getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment)
        .childFragmentManager.findFragmentById(R.id.fragmentContainer).let { ViewModelProvider(it as MainFragment)[MainViewModel::class.java].stateFlow }

    private fun LegacyActivity.homeRows(title: Int): Map<String, List<String?>> {
        val rows = rows()
        idleUntil { rows.value.any { it.name == text(title) } }
        return rows.value.associate { row: ChannelItem ->
            row.name to runBlocking { row.flow.first() }.orEmpty().map {
                when (it) {
                    is Channel -> it.name
                    is IndexedItem -> it.content.name
                    is PendingVodItem -> it.series.name
                    else -> (it as? SeriesItem)?.name
                }
            }
        }
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun trendingFilmsOfThePlaylistFillTheirRow() {
        // The row needs five trending films that the playlist holds: two more films on the panel and on TMDB.
        val world = VodWorld()
        world.panel.edit { data ->
            val films = data.getAsJsonArray("films")
            listOf(204 to "Film D", 205 to "Film E").forEach { (id, name) ->
                films.add(films[0].deepCopy().asJsonObject.apply {
                    addProperty("stream_id", id); addProperty("name", name); addProperty("tmdb_id", "${id + 800}")
                })
            }
        }
        world.tmdb.edit { data ->
            val movies = data.getAsJsonArray("movies")
            movies.add(movies[0].deepCopy().asJsonObject.apply { addProperty("id", 1005); addProperty("title", "Film E") })
        }
        try {
            world.start()
            appInstance<LoadingStateSource>().loading.value = world.profile
            val activity = startLauncher()
            val rows = activity.homeRows(R.string.trending_movies)
            assertEquals(listOf("Film A", "Film B", "Film C", "Film D", "Film E"), rows[text(R.string.trending_movies)]?.sortedBy { it })
            // The user moves into the rows, down to the second one and on to its second card: the header
            // shows that card's details.
            val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
            val main = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as MainFragment
            val grid = main.binding!!.rows
            grid.requestFocus()
            grid.setSelectedPosition(1)
            idleMain(5)
            // The row holding the focused card.
            val focusedRow = { generateSequence(grid.findFocus()) { it.parent as? android.view.View }.filterIsInstance<BaseGridView>().first() }
            focusedRow().setSelectedPosition(1)
            val header = main.binding!!.header
            idleUntil { header.title.text.isNotEmpty() }
            val row = ViewModelProvider(main)[MainViewModel::class.java].stateFlow.value[grid.selectedPosition]
            assertEquals(rows[row.name]?.get(1), header.title.text.toString())
            // Back to that row's first card, then up to the first row (trending films): the header follows.
            focusedRow().setSelectedPosition(0)
            idleUntil { header.title.text.toString() == rows[row.name]?.get(0) }
            grid.setSelectedPosition(0)
            val first = rows[text(R.string.trending_movies)]?.get(0)
            idleUntil { header.title.text.toString() == first }
            assertEquals(first, header.title.text.toString())
        } finally {
            world.stop()
        }
    }

    @Test
    fun recentlyAddedListsTheSelectedPlaylistsFilmsOnly() {
        val world = VodWorld()
        try {
            world.start()
            // A second playlist on the panel, synced once the panel holds one more film.
            world.panel.edit { data ->
                val films = data.getAsJsonArray("films")
                films.add(films[0].deepCopy().asJsonObject.apply { addProperty("stream_id", 299); addProperty("name", "Film Z") })
            }
            runBlocking {
                val servers = appInstance<ServerRepository>()
                servers.saveServer(world.profile.copy(uuid = "uuid-other", id = 0, name = "Other"))
                val other = servers.fetchServers().single { it.uuid == "uuid-other" }
                val categories = appInstance<CategoriesResolver>()
                categories.source.store(other, categories.source.fetch(true, other.account))
                val movies = appInstance<MovieResolver>()
                movies.source.importFile(movies.source.download(other, other.account), other)
            }
            appInstance<LoadingStateSource>().loading.value = world.profile
            val added = startLauncher().homeRows(R.string.recently_added)[text(R.string.recently_added)]
            assertEquals(listOf("Film A", "Film B", "Film C"), added?.sortedBy { it })
        } finally {
            world.stop()
        }
    }

    /** My watchlist: the details page's button puts the film in home's watchlist row and, clicked again, takes it out. */
    @Test
    fun aFilmOnTheWatchlistShowsInItsRowUntilTakenOff() {
        val world = VodWorld()
        try {
            world.start()
            val film = idFor(201, world.profile)
            appInstance<LoadingStateSource>().loading.value = world.profile
            val activity = startLauncher()
            val host = activity.getNavHost()
            host.openDetails(film, CategoryType.Movies, "A lighthouse keeper on")[text(R.string.add_to_my_watchlist)]!!.performClick()
            idleUntil { runBlocking { appInstance<MovieResolver>().getAll() }.isNotEmpty() }
            host.navController.popBackStack()
            idleMain()
            assertEquals(listOf("Film A"), activity.homeRows(R.string.my_watchlist)[text(R.string.my_watchlist)])
            // Clicked again on its details page: home builds its local rows again when the user comes back.
            host.openDetails(film, CategoryType.Movies, "A lighthouse keeper on")[text(R.string.remove_from_my_watchlist)]!!.performClick()
            idleUntil { runBlocking { appInstance<MovieResolver>().getAll() }.isEmpty() }
            host.navController.popBackStack()
            idleMain()
            idleUntil { activity.rows().value.none { it.name == text(R.string.my_watchlist) } }
            assertTrue(activity.rows().value.none { it.name == text(R.string.my_watchlist) })
        } finally {
            world.stop()
        }
    }

    @Test
    fun aWatchedChannelComesBackInRecentlyWatched() {
        val panel = XtreamPanelServer()
        try {
            storePlaylistWithChannels(panel)
            runBlocking { appInstance<ChannelResolver>().addToWatched(storedChannel("News One").id) }
            assertEquals(listOf("News One"), startLauncher().homeRows(R.string.recently_watched)[text(R.string.recently_watched)])
        } finally {
            panel.stop()
        }
    }

    /** Home shows [playlist] as the selected one, with its rows built for it. */
    private fun LegacyActivity.shows(playlist: String): Boolean {
        val home = getNavHost().childFragmentManager.primaryNavigationFragment as? HomeFragment ?: return false
        val main = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? MainFragment ?: return false
        return (home.binding as HomeMenuBaseBinding).profileItem.textView.text == "${text(R.string.switch_playlist)} ($playlist)" &&
            ViewModelProvider(main)[MainViewModel::class.java].profileUuids == listOf("uuid-$playlist")
    }

    @Test
    fun aPlaylistPickedFromTheMenuIsSelectedAgainAtTheNextStart() {
        val panel = XtreamPanelServer()
        try {
            val port = panel.start(0)
            startSetupGraph(port)
            savedPlaylist(port, "First", "uuid-First")
            savedPlaylist(port, "Second", "uuid-Second")
            val activity = startLauncher()
            // A start with stored playlists and none saved selects the first.
            idleUntil { activity.shows("First") }
            assertTrue(activity.shows("First"))
            activity.clickPlaylistCard("Second")
            idleUntil { activity.shows("Second") }
            assertTrue(activity.shows("Second"))

            // The program started again: a new graph (all the application holds) and process over what is stored.
            activity.finish()
            startAppGraph()
            val again = startLauncher()
            idleUntil { again.shows("Second") }
            assertTrue(again.shows("Second"))
        } finally {
            panel.stop()
        }
    }
}
