/*
 * Opens actor/501 over the launcher and reads the ActorViewModel scoped to that back-stack entry.
 * It waits until the movies have loaded, then checks the actor's name and that only the playlist's
 * matching film is listed.
 */
package com.solsanor.iptv.scenes.actor

import androidx.lifecycle.ViewModelProvider
import app.media.model.SeriesItem
import app.nav.NavPath
import app.ui.LoadingStateSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.appInstance
import testing.idleUntil
import testing.startLauncher

/** Actor page: the actor's details, then the films of TMDB's credits that the playlist holds. */
@RunWith(RobolectricTestRunner::class)
class ActorFragmentTest {
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    @Test
    fun listsTheActorsFilmsFoundInThePlaylist() {
        // The loading source is given the world's profile before launch, so the screens that read
        // it see this profile from the start.
        appInstance<LoadingStateSource>().loading.value = world.profile
        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.Actor(501).pathText)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is ActorFragment }
        // The view model is taken from the store of the actor route's back-stack entry, keyed by
        // the route pattern rather than by the filled-in path.
        val state = ViewModelProvider(host.navController.getBackStackEntry("actor/{actorId}"))[ActorViewModel::class.java].state

        // The actor's details can be set before the film list, so the wait is on movies rather
        // than on the state alone.
        idleUntil { state.value?.movies != null }
        assertEquals("Actor One", state.value?.actor?.name)
        assertEquals(listOf("Film A"), state.value?.movies?.items?.map { (it as SeriesItem).name })
    }
}
