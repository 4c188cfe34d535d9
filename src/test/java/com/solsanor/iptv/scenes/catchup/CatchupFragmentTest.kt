/*
 * Opens catch-up for channel 101 over a stored guide and reads that channel's programmes straight
 * from the local EPG repository. Each play goes through the savedStateHandle and the preview's
 * first action. The future programme must only raise the epg_is_future toast. The past one must
 * reach the VodPlayerFragment, whose media item URI is compared with the timeshift URL built from
 * the programme's UTC start.
 */
package com.solsanor.iptv.scenes.catchup

import app.di.AppInjection
import app.nav.NavPath
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.EpgResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.toJavaInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.xtream.XtreamPanelServer
import testing.allRows
import testing.guidePlaylist
import testing.idleMain
import testing.idleUntil
import testing.startLauncher
import testing.top
import java.time.ZoneOffset

/**
 * Catch-up: from catchup/{channelId}, a programme's preview plays a past programme on the player route and
 * the player is handed the panel's timeshift URL (start in the panel's zone, duration in minutes); a future one is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CatchupFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun aPastProgrammePlaysFromTheTimeshiftAndAFutureOneIsRefused() {
        // The port the stored account points at is needed to build the expected timeshift URL.
        val port = guidePlaylist(panel).account.server.port
        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.Catchup(101).pathText)
        idleMain()
        // The cast fails the test unless catch-up is the screen on top after navigating.
        host.top as CatchupFragment
        // Reading the repository directly gives the same programme objects the screen uses, so
        // they can be picked by name.
        val programmes = runBlocking { AppInjection.injection.direct.instance<EpgResolver>().localRepository.findByChannelId(101) }

        // A programme card of the catch-up screen stores its programme, then opens the preview.
        fun play(name: String) {
            // Set on the entry that is current before navigating, which is the entry left beneath
            // the preview.
            host.navController.currentBackStackEntry!!.savedStateHandle["epg"] = programmes.first { it.name == name }
            host.navController.navigate(NavPath.EpgPreview(101).pathText)
            idleMain()
            (host.top as EpgQuickActionsFragment).binding!!.grid.allRows()[0].performClick()
            idleMain()
        }

        play("Debate")
        // The refusal is only a toast, so the preview stays open and is popped before the next
        // play.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.epg_is_future), ShadowToast.getTextOfLatestToast())
        host.navController.popBackStack()
        idleMain()

        play("Early News")
        val early = programmes.first { it.name == "Early News" }
        // The expected start is built in UTC. Its fields print as plain numbers without padding: a
        // programme at 9:05 gives "9-5" in the start parameter.
        val start = early.begin.toJavaInstant().atZone(ZoneOffset.UTC)
        val player = (host.top as VodPlayerFragment).exoPlayerItem!!
        // The player is handed its media item after the fragment is shown, so the test waits for
        // it.
        idleUntil { player.currentMediaItem != null }
        // Uri.decode undoes percent-encoding, so the URI compares equal to this plain string.
        assertEquals("http://127.0.0.1:$port/streaming/timeshift.php?username=alice&password=secret&stream=101" +
            "&start=${start.year}-${start.monthValue}-${start.dayOfMonth}:${start.hour}-${start.minute}&duration=60",
            android.net.Uri.decode(player.currentMediaItem?.localConfiguration?.uri.toString()))
    }
}
