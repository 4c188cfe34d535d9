package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.KeyEvent
import app.core.AppPreferences
import app.di.AppInjection
import com.solsanor.iptv.LegacyActivity
import hh.Bind
import hh.KeyAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleMain
import testing.idleUntil
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/** Playing a live channel and zapping (job 13): the live_tv route hands the player the channel's stream URL; the channel keys move to the neighbour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveTvFragmentTest {
    private val panel = XtreamPanelServer()
    private var port = 0

    @After
    fun stop() = panel.stop()

    private fun playing(activity: LegacyActivity, name: String): LiveTvFragment {
        val host = activity.openLiveTv(name)
        idleMain()
        return host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
    }

    private fun LiveTvFragment.url() = controller!!.player.currentMediaItem?.localConfiguration?.uri.toString()

    private fun LegacyActivity.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idleMain(10)
    }

    @Test
    fun theRoutesChannelPlays() {
        port = livePlaylist(panel)
        val live = playing(startLauncher(), "News Two")

        assertEquals("http://127.0.0.1:$port/alice/secret/102", live.url())
    }

    @Test
    fun theChannelKeysZapToTheNeighbours() {
        port = livePlaylist(panel)
        val keys = AppInjection.injection.direct.instance<AppPreferences>().liveTvPreferences.keyMapping
        keys.update(keys.entries + mapOf(KeyAction.ChannelUp to Bind(KeyEvent.KEYCODE_CHANNEL_UP, false),
            KeyAction.ChannelDown to Bind(KeyEvent.KEYCODE_CHANNEL_DOWN, false)))
        val activity = startLauncher()
        val live = playing(activity, "News One")
        assertEquals(listOf("News One", "News Two"), live.viewModel.selectedChannels.value.map { it.channel.name })
        activity.press(KeyEvent.KEYCODE_BACK) // closes the banner the start shows

        // Each key waits for the player to follow (and the lists to reload after it), as a viewer does.
        activity.press(KeyEvent.KEYCODE_CHANNEL_UP)
        idleUntil { live.url().endsWith("/102") }
        assertEquals("http://127.0.0.1:$port/alice/secret/102", live.url())
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        idleUntil { live.url().endsWith("/101") }
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN) // none past the first
        assertEquals("http://127.0.0.1:$port/alice/secret/101", live.url())
    }
}
