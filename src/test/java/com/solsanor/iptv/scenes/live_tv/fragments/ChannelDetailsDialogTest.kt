/*
 * Stores a live playlist and opens the channel details dialog by route for stored channels,
 * polling the fragment manager until the dialog's title shows the channel. The first test plays
 * News Two so it has playback to remove, then removes it and favourites it through the dialog's
 * cards. That list of channels is checked on the stored channel and in the live TV view model's
 * watchlist. The second test favourites two channels of one category that were never played, and
 * checks that each stays its own stored favourite.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.nav.NavPath
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import testing.appInstance
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher
import testing.storedChannel

/**
 * The channel details dialog, opened over a channel that plays (so it is in the watch history):
 * its remove-from-history card shows, with its label, and removes the history; its favourite card stores the channel
 * as a favourite, which the live TV favourites list then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ChannelDetailsDialogTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theHistoryAndFavouriteCardsChangeTheStoredChannel() {
        livePlaylist(panel)
        val host = startLauncher().openLiveTv("News Two")
        // The channel is in history only once playback is stored, and the remove-from-history card
        // depends on it.
        idleUntil { storedChannel("News Two").playback != null }
        // Taken before navigating, while live TV is the primary navigation fragment, so its view
        // model can be read after the dialog opens.
        val live = host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
        host.navController.navigate(NavPath.ChannelDetails(storedChannel("News Two").id, null).pathText)
        // A lambda rather than a value, because the dialog is only added some time after navigate
        // returns.
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<ChannelDetailsDialog>().firstOrNull() }
        idleUntil { dialog()?.binding?.title?.text?.toString() == "News Two" }
        // The dialog stays open through both clicks, so one binding serves the rest of the test.
        val binding = dialog()!!.binding!!
        assertTrue(binding.removeFromHistory.isVisible)
        assertEquals("Remove from history", binding.removeFromHistory.binding.label.text.toString())

        binding.removeFromHistory.performClick()
        // Hiding the card follows the removal, so its disappearance is the signal that the stored
        // playback is gone.
        idleUntil { !binding.removeFromHistory.isVisible }
        assertNull(storedChannel("News Two").playback)

        binding.quinaryAction.performClick()
        // The watchlist updates asynchronously from the stored favourite.
        idleUntil { live.viewModel.watchlist.value.isNotEmpty() }
        assertEquals(true, storedChannel("News Two").favData?.favorite)
        assertEquals(listOf("News Two"), live.viewModel.watchlist.value.map { it.channel.name })
    }

    @Test
    fun neverPlayedChannelsOfOneCategoryAreFavouritedEachUnderItsOwnId() {
        livePlaylist(panel)
        val host = startLauncher().getNavHost()
        listOf("News One", "News Two").forEach { name -> // both in the News category
            host.navController.navigate(NavPath.ChannelDetails(storedChannel(name).id, null).pathText)
            val dialog = { host.childFragmentManager.fragments.filterIsInstance<ChannelDetailsDialog>().firstOrNull() }
            idleUntil { dialog()?.binding?.title?.text?.toString() == name }
            val action = dialog()!!.binding!!.quinaryAction
            action.performClick()
            // The label's switch to the remove wording shows that the favourite was stored for
            // this channel.
            idleUntil { action.binding.label.text.toString() == "Remove from my watchlist" }
            assertEquals("Remove from my watchlist", action.binding.label.text.toString())
            // Closes the dialog so the next channel's dialog is the only one found.
            host.navController.popBackStack()
        }
        // Two names in the result mean the second favourite did not replace the first within their
        // shared category.
        val favourites = runBlocking { appInstance<ChannelResolver>().getAll() }
        assertEquals(setOf("News One", "News Two"), favourites.map { it.name }.toSet())
    }
}
