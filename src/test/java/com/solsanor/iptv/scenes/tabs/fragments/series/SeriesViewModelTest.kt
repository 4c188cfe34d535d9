/*
 * Opens the series section with remote keys sent through the window, and checks its rows, its
 * category grid and navigation to the details page. It runs against a started VodWorld with series
 * synced. openSeries sets the loading profile before launching, then walks the side menu down to
 * Series and returns the fragment hosted inside HomeFragment. Where a selection or a set of rows
 * must appear, the tests use idleClockUntil so the deferred load runs; elsewhere they use plain
 * idleUntil. The second test saves playback progress before opening the section and checks that
 * the series comes back as a progress card.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import android.view.KeyEvent
import app.cards.ContentCardSelector
import app.cards.PendingVodPresenter
import app.items.PendingVodItem
import app.media.model.Playback
import app.vod.resolvers.PlaybackRemoteSource
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.seconds
import app.media.model.Category
import app.media.model.Series
import app.rows.ChannelItem
import app.ui.LoadingStateSource
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.VodWorld
import testing.appInstance
import testing.idleClockUntil
import testing.idleUntil
import testing.pressInWindow
import testing.startLauncher
import testing.syncSeries

/**
 * Browse series: the menu's Series opens the section; Home shows the category rows, a category its series, OK its
 * details, by the remote's keys. The section waits 350 ms on a selection before it loads, on the main looper's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesViewModelTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own world, which stop()
     * shuts down afterwards.
     */
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    /** Opens the section from the menu's Series item. */
    private fun openSeries(): SeriesFragment {
        // Set before startLauncher, so the launch already has this profile.
        appInstance<LoadingStateSource>().loading.value = world.profile
        val activity = startLauncher()
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT) // opens the menu on Home
        repeat(4) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) } // Live TV, EPG / Replay, Movies, Series
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        // The section lives in HomeFragment's fragmentContainer, not directly in the nav host.
        return home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SeriesFragment
    }

    @Test
    fun aCategoryShowsItsSeriesAndOkOpensTheDetails() {
        val section = openSeries()
        val nav = (section.requireActivity() as LegacyActivity).getNavHost()

        val rowNames = { section.rowAdapter.unmodifiableList<ChannelItem>().map { it.name } }
        // Advances the main looper's clock, so the deferred row load actually runs.
        idleClockUntil { rowNames().containsAll(listOf("Crime", "Family")) }
        assertTrue(rowNames().toString(), rowNames().containsAll(listOf("Crime", "Family")))
        // Three groups: Home plus the two categories.
        idleUntil { section.groupsAdapter.size() == 3 }
        // The remote's keys only, through the window: Right into Home's rows (not the empty grid), Left back to the groups.
        val activity = section.requireActivity() as LegacyActivity
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(section.binding.bottomList.hasFocus())
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT)
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) // Home, Crime
        assertEquals("Crime", ((section.selectedGroup.value as? GroupItem.CategoryHolder<*>)?.category as? Category)?.name)
        // Waits for both the adapter and laid-out children, so the Right press below has a view to
        // focus.
        idleClockUntil { section.gridAdapter.size() > 0 && section.binding.topList.childCount > 0 }
        assertEquals(listOf("Series A"), section.gridAdapter.unmodifiableList<Series>().map { it.name })
        // Choosing a category leaves the rows adapter empty.
        assertEquals(0, section.rowAdapter.size())

        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) // the grid's series
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        idleUntil { nav.navController.currentDestination?.route == "vod/{vodId}?type={type}" }
        // The vodId argument must equal the id of the grid's only series.
        assertEquals(section.gridAdapter.unmodifiableList<Series>().single().id, nav.navController.currentBackStackEntry!!.arguments!!.getLong("vodId"))
    }

    @Test
    fun aStartedSeriesShowsInRecentlyWatchedAsAProgressCard() {
        val series: SeriesResolver = world.get()
        // The first episode of the series with panel id 301 under this profile.
        val episode = runBlocking { series.getSeries(idFor(301, world.profile), true).episodes.first() }
        // Saved before the section opens, so its rows are built with this progress.
        runBlocking { world.get<PlaybackRemoteSource>().saveProgress(episode, Playback(episode.id, 0.5, Clock.System.now(), 60.seconds, null, null)) }
        val section = openSeries()

        val row = { section.rowAdapter.unmodifiableList<ChannelItem>().firstOrNull { it.key == "RecentlyWatchedSeries" } }
        // The row is looked up by key, and the clock is advanced until it appears.
        idleClockUntil { row() != null }
        val cards = runBlocking { row()!!.flow.first() }.orEmpty()
        assertEquals(listOf("Series A"), cards.map { (it as PendingVodItem).series.name })
        // ContentCardSelector must pick PendingVodPresenter for every card in the row.
        assertTrue(cards.all { ContentCardSelector().getPresenter(it) is PendingVodPresenter })
    }
}
