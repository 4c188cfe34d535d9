package com.solsanor.iptv.scenes.live_tv.fragments

import app.nav.NavPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.livePlaylist
import testing.startActivity
import testing.storedChannel

/** The channel details dialog (job 16): its favourite button stores the favourite and the live Favourites list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ChannelDetailsDialogTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theFavouriteButtonAddsTheChannelToTheFavourites() {
        livePlaylist(panel)
        val channel = storedChannel("Sport One")
        val host = startActivity().getNavHost()
        host.navController.navigate(NavPath.LiveTv(false, channel.id, channel.categoryId, null).pathText)
        idleMain()
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        host.navController.navigate(NavPath.ChannelDetails(channel.id, null).pathText)
        idleMain()

        val dialog = host.childFragmentManager.fragments.filterIsInstance<ChannelDetailsDialog>().single()
        dialog.binding!!.quinaryAction.performClick()
        idleMain()

        assertTrue(storedChannel("Sport One").favData?.favorite == true)
        assertEquals(listOf("Sport One"), live.viewModel.watchlist.value.map { it.channel.name })
    }
}
