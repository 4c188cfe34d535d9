package com.solsanor.iptv.scenes.create_profile.fragments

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
import testing.idleMain
import testing.idleUntil
import testing.launchOn
import testing.shown
import testing.startSetupGraph
import testing.storedPlaylist

/** Job 5: on the live filters page, an unticked category is saved hidden; setup goes on to the film and series filters, then home. */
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
        val screen = host.shown as FiltersFragment
        val categories = AppInjection.injection.direct.instance<CategoriesResolver>()
        fun live() = runBlocking { categories.fetch(CategoryType.Live, profile, false) }
        val first = live().first()

        screen.binding.gridView.getChildAt(0).performClick()
        idleMain(2)
        screen.binding.tertiaryButton.performClick()
        idleMain()

        assertEquals(live().map { it.name to (it.id == first.id) }, live().map { it.name to it.isHidden })
        val next = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(CategoryType.Movies, next.getSerializable("type"))
        // Saving the films page opens the series page, and saving that one ends the setup at home.
        idleMain()
        (host.shown as FiltersFragment).binding.tertiaryButton.performClick()
        idleUntil { (host.shown as? FiltersFragment)?.filterArgs?.type == CategoryType.Series }
        (host.shown as FiltersFragment).binding.tertiaryButton.performClick()
        idleUntil { host.navController.currentDestination?.route == NavPath.HomePath.pathText }
        assertEquals(NavPath.HomePath.pathText, host.navController.currentDestination?.route)
    }
}
