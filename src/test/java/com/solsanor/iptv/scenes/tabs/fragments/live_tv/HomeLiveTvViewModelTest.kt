package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cards.ChannelCardBinder
import app.databinding.ChannelCardBinding
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.livePlaylist
import testing.startActivity
import testing.storedChannel

/** Browsing live TV from home (job 12): the section's rows list the stored channels, and a channel card opens live TV on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeLiveTvViewModelTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theRowsListTheChannelsAndACardOpensLiveTv() {
        val port = livePlaylist(panel)
        val activity = startActivity()
        val model = ViewModelProvider(activity)[HomeLiveTvViewModel::class.java]
        idleMain()

        val added = model.rows.value.single { it.key == "RecentlyAddedChannels" }
        val channels = runBlocking { added.flow.first() }.orEmpty().map { it as Channel }
        assertEquals(setOf("News One", "News Two", "Sport One", "Kids One"), channels.map { it.name }.toSet())

        // The card a row shows for a channel, on the home screen.
        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        val card = ChannelCardBinding.inflate(activity.layoutInflater, home, true)
        ChannelCardBinder(card, channels.first { it.name == "Sport One" })
        card.card.performClick()
        idleMain()

        val live = activity.getNavHost().childFragmentManager.primaryNavigationFragment as LiveTvFragment
        assertEquals("http://127.0.0.1:$port/alice/secret/103",
            live.controller!!.player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
