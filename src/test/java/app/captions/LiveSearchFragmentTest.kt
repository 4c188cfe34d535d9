package app.captions

import android.view.View
import app.nav.NavPath
import fr.selleren.domain.entities.Channel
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

/** Live search in the player (job 23): typed text lists the channels whose name holds it, or says nothing matched. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveSearchFragmentTest {
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun listsTheChannelsWhoseNameHoldsTheTextOrSaysNoneMatched() {
        livePlaylist(panel)
        val channel = storedChannel("News One")
        val host = startActivity().getNavHost()
        host.navController.navigate(NavPath.LiveTv(false, channel.id, channel.categoryId, null).pathText)
        idleMain()
        host.navController.navigate(NavPath.LiveSearchPath.pathText)
        idleMain()
        val search = host.childFragmentManager.fragments.filterIsInstance<LiveSearchFragment>().single()

        search.binding!!.inputField.setText("spor")
        idleMain(30)
        assertEquals(listOf("Sport One"), search.viewModel.results.value.flatMap { row -> row.items.map { (it as Channel).name } })
        assertEquals(View.GONE, search.binding!!.noResultView.visibility)

        search.binding!!.inputField.setText("weather")
        idleMain(30)
        assertEquals(View.VISIBLE, search.binding!!.noResultView.visibility)
    }
}
