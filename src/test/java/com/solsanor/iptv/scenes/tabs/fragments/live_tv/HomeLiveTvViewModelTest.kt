package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelProvider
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
import testing.startLauncher

/** Browsing live TV from home (job 12): the section's rows list the stored channels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeLiveTvViewModelTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun theRowsListTheStoredChannels() {
        livePlaylist(panel)
        val activity = startLauncher()
        val model = ViewModelProvider(activity)[HomeLiveTvViewModel::class.java]
        idleMain()

        val added = model.rows.value.single { it.key == "RecentlyAddedChannels" }
        val channels = runBlocking { added.flow.first() }.orEmpty().map { it as Channel }
        assertEquals(setOf("News One", "News Two", "Sport One", "Kids One"), channels.map { it.name }.toSet())
    }
}
