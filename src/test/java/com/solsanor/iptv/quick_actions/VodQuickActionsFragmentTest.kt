/*
 * Opens the vod_preview route over the launcher for a film from a started VodWorld. It then polls
 * the preview dialog's binding until the details text has arrived. The world is started per test
 * instance and stopped after each test.
 */
package com.solsanor.iptv.quick_actions

import app.media.model.Category.CategoryType
import app.nav.NavPath
import com.solsanor.iptv.databinding.durationView
import com.solsanor.iptv.databinding.titleView
import fr.selleren.domain.utils.idFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.VodWorld
import testing.awaitValue
import testing.startLauncher

/** Quick preview: the vod_preview route shows the film's title and its details as the resolver merged them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VodQuickActionsFragmentTest {
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    @Test
    fun showsTheFilmWithItsDetails() {
        val host = startLauncher().getNavHost()
        // idFor builds the film's id within the world's profile, and the preview is asked for it
        // as a movie.
        host.navController.navigate(NavPath.VodPreviewPath(idFor(201, world.profile), CategoryType.Movies).pathText)

        // awaitValue repeats the block until it yields a value. The takeIf rejects any pair whose
        // titleView text does not yet start with the merged description, so an earlier partial
        // fill is not accepted. The pair's first holds durationView's text, and its second holds
        // titleView's.
        val shown = awaitValue {
            val dialog = host.childFragmentManager.fragments.filterIsInstance<VodQuickActionsFragment>().firstOrNull()
            dialog?.binding?.let { it.durationView.text.toString() to it.titleView.text.toString() }
                ?.takeIf { it.second.startsWith("A lighthouse keeper on a fake island") }
        }
        assertEquals("Film A", shown.first)
    }
}
