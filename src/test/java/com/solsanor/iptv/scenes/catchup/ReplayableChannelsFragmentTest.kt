package com.solsanor.iptv.scenes.catchup

import android.view.KeyEvent
import app.media.model.Item
import com.google.gson.JsonObject
import catchup.ReplayableChannel
import com.solsanor.iptv.scenes.tabs.HomeFragment
import com.studio.jplayflix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.idleUntil
import testing.press
import testing.startLauncher
import testing.storePlaylistWithChannels

/** The home menu's Replay section: the live groups holding catch-up channels, and the first group's catch-up channels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ReplayableChannelsFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun replayListsTheGroupsAndChannelsWithCatchup() {
        storePlaylistWithChannels(panel, films = true)
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT) // from the first card, left opens the menu
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN) // Home → Live TV
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN) // Live TV → Replay
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        val replay = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as ReplayableChannelsFragment
        idleUntil { replay.cardsAdapter.size() > 0 }
        assertEquals(listOf("News", "Sport"), replay.profilesAdapter.unmodifiableList<Item>().map { it.name })
        assertEquals(listOf("News One"), replay.cardsAdapter.unmodifiableList<ReplayableChannel>().map { it.channel.name })
    }

    /** A catch-up channel shows in Replay however many channels the playlist holds and however long ago the panel added it. */
    @Test
    fun replayListsACatchupChannelAddedLongAgoAmongMoreThanAHundredChannels() {
        panel.edit { json ->
            val channels = json.getAsJsonArray("channels")
            channels.single { it.asJsonObject["name"].asString == "News One" }.asJsonObject.addProperty("added_days_ago", 3650)
            // 97 more kids' channels: 101 live channels in all (the radio one aside), News One the oldest.
            repeat(97) { n -> channels.add(JsonObject().apply { addProperty("stream_id", 1000 + n); addProperty("name", "Kids $n"); addProperty("category_id", "3") }) }
        }
        storePlaylistWithChannels(panel, films = true)
        val activity = startLauncher()
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        val home = activity.getNavHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        val replay = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as ReplayableChannelsFragment
        idleUntil { replay.cardsAdapter.size() > 0 }
        assertEquals(listOf("News One"), replay.cardsAdapter.unmodifiableList<ReplayableChannel>().map { it.channel.name })
    }
}
