/*
 * Drives the groups dialog for channel 101 while no group exists yet, taps its trailing card,
 * names the new group in the input dialog and submits. It then asks the channel resolver for the
 * stored groups and checks that exactly one was created and that it holds News One alone.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.captions.InputDialogFragment
import app.di.AppInjection
import app.nav.NavPath
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.xtream.XtreamPanelServer
import testing.allRows
import testing.guidePlaylist
import testing.idleMain
import testing.startLauncher
import testing.top

/** Add a channel to a new group: groups/{channelId}, the "+" card, a name typed in the input dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class GroupsDialogTest {
    /**
     * A fresh stub panel server for each test instance; stop shuts it after the test.
     */
    private val panel = XtreamPanelServer()

    @After
    fun stop() = panel.stop()

    @Test
    fun aNewGroupNamedInTheInputDialogHoldsTheChannel() {
        // Loads the stub panel's playlist without a guide, so the dialog has channels to group.
        guidePlaylist(panel, withGuide = false)
        val host = startLauncher().getNavHost()
        host.navController.navigate(NavPath.Groups(101).pathText)
        idleMain()

        // With no groups, the last row of the grid is the only card there is.
        val grid = (host.top as GroupsDialog).binding!!.gridView
        grid.allRows().last().performClick() // the "+" card after the (no) groups
        idleMain()
        val input = host.top as InputDialogFragment
        input.binding!!.editText.setText("Evening")
        input.binding!!.submit.performClick()
        // The submit's work runs on the main looper, so it must drain before the resolver is read.
        idleMain()

        val channels: ChannelResolver = AppInjection.injection.direct.instance()
        // single() fails the test on zero groups or on more than one, so one submit must make
        // exactly one group.
        val group = runBlocking { channels.getGroups() }.single()
        assertEquals("Evening", group.name)
        // The group's channels are looked up by its id as a string; News One is the channel with
        // id 101 that the dialog was opened for.
        assertEquals(listOf("News One"), runBlocking { channels.findByGroup(null, group.id.asString()) }.map { it.name })
    }
}
