package com.solsanor.iptv.scenes.tabs.fragments.series

import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import app.databinding.PosterCardBinding
import app.media.model.Category
import app.media.model.Series
import app.rows.ChannelItem
import app.ui.LoadingStateSource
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
import testing.press
import testing.startLauncher
import testing.syncSeries

/**
 * Browse series (job 26): the menu's Series opens the section; Home shows the category rows, a category its series, a
 * click its details. The section waits 350 ms on a selection before it loads, on the main looper's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesViewModelTest {
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun aCategoryShowsItsSeriesAndAClickOpensTheDetails() {
        appInstance<LoadingStateSource>().loading.value = world.profile
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // opens the menu on Home
        repeat(4) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) } // Live TV, EPG / Replay, Movies, Series
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val nav = activity.getNavHost()
        val home = nav.childFragmentManager.primaryNavigationFragment as HomeFragment
        val section = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SeriesFragment

        val rowNames = { section.rowAdapter.unmodifiableList<ChannelItem>().map { it.name } }
        idleClockUntil { rowNames().containsAll(listOf("Crime", "Family")) }
        assertTrue(rowNames().toString(), rowNames().containsAll(listOf("Crime", "Family")))
        idleUntil { section.groupsAdapter.size() == 3 }
        // The side list's selection picks the group, as the remote's keys do.
        section.binding.middleList.selectedPosition = section.groupsAdapter.unmodifiableList<GroupItem>()
            .indexOfFirst { ((it as? GroupItem.CategoryHolder<*>)?.category as? Category)?.name == "Crime" }
        idleClockUntil { section.gridAdapter.size() > 0 && section.binding.topList.childCount > 0 }
        assertEquals(listOf("Series A"), section.gridAdapter.unmodifiableList<Series>().map { it.name })
        assertEquals(0, section.rowAdapter.size())

        DataBindingUtil.getBinding<PosterCardBinding>(section.binding.topList.getChildAt(0))!!.card.performClick()
        idleUntil { nav.navController.currentDestination?.route == "vod/{vodId}?type={type}" }
        assertEquals(section.gridAdapter.unmodifiableList<Series>().single().id, nav.navController.currentBackStackEntry!!.arguments!!.getLong("vodId"))
    }
}
