package com.solsanor.iptv.scenes.create_profile.fragments

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import app.di.AppInjection
import app.media.model.Category.CategoryType
import app.nav.NavPath
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import app.profile.download.gridView
import com.solsanor.iptv.LegacyActivity
import testing.idleMain
import testing.idleUntil
import testing.launchOn
import testing.pressInWindow
import testing.shown
import testing.startSetupGraph
import testing.storedPlaylist

/** By the remote's keys: on the live filters page, an unticked category is saved hidden; setup goes on to the film and series filters, then home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FiltersFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun anUntickedCategoryStaysHidden() {
        val port = panel.start(0)
        startSetupGraph(port)
        val profile = storedPlaylist(port)
        val host = launchOn(NavPath.SetupFiltersPath(CategoryType.Live, profile.uuid, false))
        val activity = host.requireActivity() as LegacyActivity
        val categories = AppInjection.injection.direct.instance<CategoriesResolver>()
        fun live() = runBlocking { categories.fetch(CategoryType.Live, profile, false) }
        val first = live().first()
        idleUntil { (host.shown as FiltersFragment).binding.gridView.childCount > 0 }

        // Up takes the focus to the buttons (from the list, or as the window's first focus), Down enters the list on its
        // first category and OK unticks it; Up leaves the list again and Right goes along the buttons to Submit.
        listOf(UP, DOWN, OK, UP, RIGHT, RIGHT, OK).forEach(activity::pressInWindow)
        idleUntil { (host.shown as? FiltersFragment)?.filterArgs?.type == CategoryType.Movies }
        assertEquals(live().map { it.name to (it.id == first.id) }, live().map { it.name to it.isHidden })
        // Submit on the films page opens the series page, and Submit there ends the setup at home.
        listOf(CategoryType.Movies, CategoryType.Series).forEach { type ->
            idleUntil { (host.shown as? FiltersFragment)?.filterArgs?.type == type }
            idleMain()
            listOf(UP, RIGHT, RIGHT, OK).forEach(activity::pressInWindow)
        }
        idleUntil { host.navController.currentDestination?.route == NavPath.HomePath.pathText }
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }
}
