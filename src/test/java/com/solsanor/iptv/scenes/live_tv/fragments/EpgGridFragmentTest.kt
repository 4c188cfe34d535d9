/*
 * Opens live TV over a stored guide and finds the EpgGridFragment in the screen's epgContainer. It
 * drives the grid by setting selectedItem on the LiveTvViewModel scoped to the live TV back-stack
 * entry. A real category shows each channel as a row of its programmes. A group with no channels,
 * and a null selection, both leave a single empty-state row.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.AppInjection
import app.media.model.ChannelGroup
import app.media.model.GroupId
import kotlinx.datetime.Clock
import app.nav.NavDestination
import app.nav.NavPath
import kotlin.reflect.full.findAnnotation
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.studio.jplayflix.R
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
import testing.allRows
import testing.guidePlaylist
import testing.idleMain
import testing.startLauncher
import testing.top

/** The guide grid: the live TV screen's EPG panel shows its selected category as channel rows with their programmes, or the empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgGridFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun showsTheChannelsOfTheSelectedCategoryWithTheirProgrammes() {
        guidePlaylist(panel)
        val host = startLauncher().getNavHost()
        // The live TV route is built with false and three nulls, the same arguments whose route
        // the view model lookup below resolves.
        val live = NavPath.LiveTv(false, null, null, null)
        host.navController.navigate(live.pathText)
        idleMain()
        // The live TV screen holds the guide in its EPG panel.
        val grid = (host.top as LiveTvFragment).childFragmentManager.findFragmentById(R.id.epgContainer) as EpgGridFragment
        // The route pattern comes from the NavDestination annotation on the LiveTv path class
        // rather than a literal, so the lookup follows the route as declared.
        val model = ViewModelProvider(host.navController.getBackStackEntry(NavPath.LiveTv::class.findAnnotation<NavDestination>()!!.path))[LiveTvViewModel::class.java]
        // The category is reached through channel 101's own categoryId, so the test does not
        // depend on how the stub numbers its categories.
        val news = runBlocking {
            val newsOne = AppInjection.injection.direct.instance<fr.selleren.domain.resolvers.ChannelResolver>().getChannelById(101, false)
            AppInjection.injection.direct.instance<CategoriesResolver>().getCategoryById(newsOne.categoryId, false)
        }

        // Every row is a LinearLayout of TextViews whose first text is the key and whose other
        // texts are the programmes. The News One row maps "News One" to its six programme names.
        fun rows(): Map<String, List<String>> {
            return grid.binding.gridView.allRows().associate { r ->
                val texts = (r as LinearLayout).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
                // associate keeps the last row for a repeated first text, so two rows with the
                // same channel name would show as one.
                texts.first() to texts.drop(1)
            }
        }

        // Setting the shared selection directly stands in for picking the category, and the grid
        // reloads from it on the main looper.
        model.selectedItem.value = news
        idleMain()
        assertEquals(listOf("Early News", "Weather Hour", "Morning News", "News Now", "Debate", "Late News"), rows()["News One"])
        // A programme name can repeat within a row, and the list keeps both entries in order.
        assertEquals(listOf("World Report", "Business Today", "World Report"), rows()["News Two"])

        // A selection holding no channel (no favourites yet) gets the empty state from the guide's own load.
        model.selectedItem.value = ChannelGroup(GroupId.SystemGroup.Favorites, "Favorites", Clock.System.now(), false)
        idleMain()
        // The empty state is one row whose only text is no_epg_found, so it maps to an empty
        // programme list.
        assertEquals(mapOf(grid.getString(R.string.no_epg_found) to emptyList<String>()), rows())

        // Clearing the selection gives the same single empty-state row as a group with no
        // channels.
        model.selectedItem.value = null
        idleMain()
        assertEquals(mapOf(grid.getString(R.string.no_epg_found) to emptyList<String>()), rows())
    }
}
