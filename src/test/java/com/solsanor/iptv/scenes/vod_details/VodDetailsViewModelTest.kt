/*
 * Robolectric tests of a film's details page, run in a TV-sized landscape configuration against a
 * VodWorld that each test instance starts and stop() ends. The first test opens film 201 from the
 * launcher and checks the action buttons' labels in order. The second stores a second playlist's
 * categories, feeds the view model a resolved film through resultState, and waits on itemsFlow
 * until the header carries an OtherSources action.
 */
package com.solsanor.iptv.scenes.vod_details

import app.media.model.Category.CategoryType
import app.ui.LoadingStateSource
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.VodWorld
import testing.appInstance
import testing.openDetails
import testing.startLauncher
import testing.playlistWithFilms

/** Film details; the watchlist toggle is tested through home's row in MainFragmentTest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VodDetailsViewModelTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started world,
     * and stop() ends it afterwards.
     */
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    /** Film details: opened from the launcher, the page shows the film's action buttons once it has loaded. */
    @Test
    fun aFilmsDetailsShowItsActionButtons() {
        // The world's profile becomes the loading value before the launcher starts, so the
        // launcher opens with it already set.
        appInstance<LoadingStateSource>().loading.value = world.profile
        val host = startLauncher().getNavHost()
        // The keys of the returned map are the buttons' labels, which is why the next line
        // compares them with resolved strings.
        val actions = host.openDetails(idFor(201, world.profile), CategoryType.Movies, "A lighthouse keeper on")
        // The two lists are compared as lists, so both the set of buttons and their order must
        // match.
        assertEquals(listOf(R.string.watch, R.string.add_to_my_watchlist, R.string.report_bad_meta_data, R.string.open_in_other_app).map(host::getString),
            actions.keys.toList())
    }

    /** Film details: the same film in another playlist is counted in the details' other sources. */
    @Test
    fun theSameFilmInAnotherPlaylistIsAnOtherSource() = runBlocking {
        // The second playlist is built on the world's own panel port, so it is served the same
        // films.
        val other = playlistWithFilms(world.profile.account.server.port)
        val categories: CategoriesResolver = world.get()
        // The categories are fetched from the panel and stored under the second playlist, so its
        // copy of film 201 is present locally before the view model looks for other sources.
        categories.source.store(other, categories.source.fetch(true, other.account))
        val model = VodDetailsViewModel()
        // The view model's state is set directly with a resolved film rather than loaded through
        // navigation.
        model.resultState.value = Result.success(world.get<MovieResolver>().resolve(idFor(201, world.profile), false))

        // If no header ever carries OtherSources, the test fails after 10,000 ms with a timeout
        // instead of hanging.
        val sources = withTimeout(10_000) {
            // mapNotNull skips emissions with no header or no OtherSources action, so first()
            // returns the first list that has one.
            model.itemsFlow.mapNotNull { items ->
                items.filterIsInstance<VodDetailsItem.Header>().firstOrNull()?.actions?.filterIsInstance<VodDetailsAction.OtherSources>()?.firstOrNull()
            }.first()
        }
        // The count is 1 because exactly one other playlist holds film 201.
        assertEquals(1, sources.count)
    }
}
