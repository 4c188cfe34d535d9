package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.Display
import android.view.KeyEvent
import app.core.AppPreferences
import app.di.AppInjection
import com.solsanor.iptv.LegacyActivity
import app.core.PreferenceKey
import app.player.DisplayModeHelper
import hh.Bind
import hh.FrameRate
import hh.KeyAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager
import stubs.xtream.XtreamPanelServer
import testing.appInstance
import testing.idleClockUntil
import testing.idleMain
import testing.livePlaylist
import testing.openLiveTv
import testing.startLauncher

/** Playing a live channel and zapping: the live_tv route hands the player the channel's stream URL; the channel keys move to the neighbour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveTvFragmentTest {
    private val panel = XtreamPanelServer()
    private var port = 0

    @After
    fun stop() {
        panel.stop()
        DisplayModeHelper.currentMode.value = null
    }

    private fun playing(activity: LegacyActivity, name: String): LiveTvFragment {
        val host = activity.openLiveTv(name)
        idleMain()
        return host.childFragmentManager.primaryNavigationFragment as LiveTvFragment
    }

    private fun LiveTvFragment.url() = controller!!.player.currentMediaItem?.localConfiguration?.uri.toString()

    /**
     * Lets time pass until the player plays [id] and the zapped list holds it: a reload after a zap can leave the
     * hidden navigation's category list on its first entry for a moment, until it selects the channel's category
     * again a second later (on the looper's clock).
     */
    private fun LiveTvFragment.settledOn(id: Int) = idleClockUntil(30) {
        url().endsWith("/$id") && viewModel.selectedChannels.value.any { it.id == viewModel.selectedChannel.value?.id }
    }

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
        live.settledOn(101) // the hidden navigation's first layout, too, picks its first entry for a moment
        assertEquals(listOf("News One", "News Two"), live.viewModel.selectedChannels.value.map { it.channel.name })
        activity.press(KeyEvent.KEYCODE_BACK) // closes the banner the start shows

        // Each key waits, as a viewer does, for the player to follow and the lists to settle after it.
        activity.press(KeyEvent.KEYCODE_CHANNEL_UP)
        live.settledOn(102)
        assertEquals("http://127.0.0.1:$port/alice/secret/102", live.url())
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        live.settledOn(101)
        activity.press(KeyEvent.KEYCODE_CHANNEL_DOWN) // none past the first
        assertEquals("http://127.0.0.1:$port/alice/secret/101", live.url())
    }

    @Test
    fun withAutoFrameRateOnAStreamOfUnknownRateSwitchesTheDisplayToTheSavedMode() {
        port = livePlaylist(panel)
        val prefs = appInstance<AppPreferences>()
        prefs.playback.setFrameRate(FrameRate(enabled = true, toastEnabled = false, switchResolution = false, useHighestCompatibleRate = false))
        // The TV has a second, 50 Hz mode, which the user saved as the display's (the root settings' frame rate).
        val activity = startLauncher()
        val current = activity.windowManager.defaultDisplay.mode
        val saved = Display.Mode(current.modeId + 1, current.physicalWidth, current.physicalHeight, 50f)
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, current, saved)
        prefs.preferences.store.set(String::class.java, PreferenceKey("app_framerate"), "${saved.modeId}|${saved.physicalWidth}|${saved.physicalHeight}|50.0")

        playing(activity, "News One")
        // The panel's stream has no video, so its rate stays unknown: a while later the window asks for the saved mode.
        idleClockUntil(30) { activity.window.attributes.preferredDisplayModeId == saved.modeId }
        assertEquals(saved.modeId, activity.window.attributes.preferredDisplayModeId)
    }
}
