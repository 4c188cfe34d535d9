package com.solsanor.iptv.scenes.tabs.fragments.movies

import android.view.KeyEvent
import app.media.model.Category
import app.rows.ChannelItem
import app.ui.LoadingStateSource
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Movie
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Browse films: the menu's Movies opens the section; Home shows the category rows, a category its films in the grid (each after 500 ms on the main looper's clock). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MoviesFragmentTest {
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    @Test
    fun aCategoryShowsItsFilmsInTheGridAndOkOpensOne() {
        appInstance<LoadingStateSource>().loading.value = world.profile
        val activity = startLauncher()
        // The remote's keys only, through the window.
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT) // opens the menu on Home
        repeat(3) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) } // Live TV, EPG / Replay, Movies
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        val films = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as MoviesFragment

        idleClockUntil { films.rowsAdapter.size() == 3 }
        assertEquals(listOf("Recently added", "Drama", "Comedy"), films.rowsAdapter.unmodifiableList<ChannelItem>().map { it.name })

        idleUntil { films.groupsAdapter.size() == 3 }
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) // into the first row's first film
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT) // the side list of groups
        repeat(2) { activity.pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) } // Home, Drama, Comedy
        assertEquals("Comedy", ((films.selectedGroup.value as? GroupItem.CategoryHolder<*>)?.category as? Category)?.name)
        // Drama's films may show for a moment on the way (each value waits 500 ms before the grid changes).
        idleClockUntil { films.gridAdapter.unmodifiableList<Movie>().map { it.name } == listOf("Film C") }
        assertEquals(listOf("Film C"), films.gridAdapter.unmodifiableList<Movie>().map { it.name })
        assertEquals(0, films.rowsAdapter.size())

        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_RIGHT) // the grid's film
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        // Its details page opens (the grid holds only Film C).
        idleUntil { activity.getNavHost().navController.currentDestination?.route == "vod/{vodId}?type={type}" }
        assertEquals("vod/{vodId}?type={type}", activity.getNavHost().navController.currentDestination?.route)
    }
}
