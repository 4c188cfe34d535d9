package com.solsanor.iptv.scenes.live_tv.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.di.AppInjection
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.nav.NavPath
import com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels.MultipleChannelSelectionFragment
import com.solsanor.iptv.ui.views.SimpleActionCard
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.xtream.XtreamPanelServer
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.studio.jplayflix.R
import testing.allRows
import testing.idleUntil
import testing.openLiveTv
import app.media.model.Item
import testing.pressInWindow
import androidx.leanback.widget.ItemBridgeAdapter
import testing.shown
import testing.guidePlaylist
import testing.idleMain
import testing.startLauncher
import testing.top

/** Edit a group (rename, reorder, remove a channel, delete) and add many channels to it, or to the favourites, from group/{groupId}?type=Group. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class GroupDetailsFragmentTest {
    private val panel = XtreamPanelServer()
    private val channels: ChannelResolver get() = AppInjection.injection.direct.instance()

    @After
    fun stop() = panel.stop()

    /** The live TV screen (playing News One) over a playlist with the group "Evening" holding [members]. */
    private fun liveTv(vararg members: Long): NavHostFragment {
        guidePlaylist(panel, withGuide = false)
        runBlocking {
            channels.save(ChannelGroup(GroupId.GroupUUID("g1"), "Evening", Clock.System.now(), false))
            members.forEach { channels.addToGroup("g1", channels.getChannelById(it, false)) }
        }
        val host = startLauncher().openLiveTv("News One")
        idleMain()
        return host
    }

    /** Opens the group's details page over live TV, as its group chip does. */
    private fun NavHostFragment.details(groupId: String = "g1"): GroupDetailsFragment {
        navController.navigate(NavPath.GroupDetails(groupId, GroupDetailsFragment.Type.Group).pathText)
        idleMain()
        return top as GroupDetailsFragment
    }

    private fun shown(details: GroupDetailsFragment): List<String> =
        details.binding!!.gridView.allRows().map { (it as SimpleActionCard).binding.text.text.toString() }

    private fun members() = runBlocking { channels.findByGroup(null, "g1") }.map { it.name.orEmpty() }.sorted()

    @Test
    fun renamesReordersRemovesAChannelAndDeletes() {
        val host = liveTv(101, 102)
        var details = host.details()
        assertEquals(listOf("News One", "News Two"), shown(details).sorted())
        assertEquals("Evening", details.binding!!.titleText.text.toString())

        details.binding!!.firstCard.performClick()
        idleMain()
        val rename = details.childFragmentManager.findFragmentByTag("NavLessInputDialog") as NavLessInputDialog
        rename.binding!!.editText.setText("Late")
        rename.binding!!.submit.performClick()
        idleMain()
        assertEquals("Late", runBlocking { channels.getGroups() }.single().name)

        details = host.details()
        // Sort mode (its card reads Submit): the channel picked moves down with the D-pad; BACK cancels, Submit stores the order.
        val sortLabel = { details.binding!!.fourthCard.binding.text.text.toString() }
        assertEquals("Reorder channels", sortLabel())
        val order = shown(details)
        listOf(false, true).forEach { submit ->
            details.binding!!.fourthCard.performClick()
            idleMain()
            assertEquals("Submit", sortLabel())
            details.binding!!.gridView.allRows()[0].performClick()
            details.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            idleMain()
            assertEquals(order.reversed(), shown(details))
            if (submit) details.binding!!.fourthCard.performClick() else details.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            idleMain()
            assertEquals("Reorder channels", sortLabel())
            assertEquals(if (submit) order.reversed() else order, shown(details))
        }
        assertEquals(order.reversed(), runBlocking { channels.findByGroup(null, "g1") }.map { it.name.orEmpty() })
        details = host.details()
        assertEquals(order.reversed(), shown(details))

        details.binding!!.gridView.allRows()[0].performClick()
        idleMain()
        val removed = shown(details)[0]
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals(listOf("News One", "News Two") - removed, members())

        host.details().binding!!.thirdCard.performClick()
        idleMain()
        assertEquals(emptyList<ChannelGroup>(), runBlocking { channels.getGroups() })
    }

    /** OK on the channels grid's chip that [isChip] picks, reached by the remote's keys only, through the window. */
    private fun NavHostFragment.openChip(isChip: (Item?) -> Boolean): GroupDetailsFragment {
        val activity = requireActivity() as LegacyActivity
        // The banner closes, OK opens the grid, Up reaches its chips, Left goes along them to the one picked.
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER).forEach { activity.pressInWindow(it) }
        val grid = (shown as LiveTvFragment).childFragmentManager.findFragmentById(R.id.channelsGridContainer) as ChannelsGridFragment
        idleUntil { grid.binding.channels.hasFocus() }
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_UP)
        val chip = { (grid.binding.categories.focusedChild?.let { grid.binding.categories.getChildViewHolder(it) } as? ItemBridgeAdapter.ViewHolder)?.item as? Item }
        repeat(grid.horizontalAdapter.size()) { if (!isChip(chip())) activity.pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT) }
        assertTrue(isChip(chip()))
        activity.pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
        idleMain()
        return top as GroupDetailsFragment
    }

    /** A group's chip in the channels grid (the grid key on the picture) opens the group's page, its focus on Rename. */
    @Test
    fun theGroupsChipInTheChannelsGridOpensItsPage() {
        val details = liveTv(101, 102).openChip { it?.name == "Evening" }
        assertEquals("Evening", details.binding!!.titleText.text.toString())
        // The focus starts on the first action, Rename, not on Delete.
        assertEquals(details.binding!!.firstCard, details.requireDialog().currentFocus)
        assertEquals(listOf("News One", "News Two"), shown(details).sorted())
    }

    /** So does the chip of a system group, recently watched, whose page lists the channel playing. */
    @Test
    fun theRecentlyWatchedChipOpensItsPage() {
        val details = liveTv().openChip { it?.id == GroupId.SystemGroup.RecentlyWatched }
        assertEquals(GroupId.SystemGroup.RecentlyWatched, details.currentGroup.value?.id)
        assertEquals(listOf("News One"), shown(details))
    }

    @Test
    fun addsTheChannelsTickedInTheSelection() {
        val host = liveTv(101)
        host.details().binding!!.secondCard.performClick()
        idleMain()

        val selection = host.top as MultipleChannelSelectionFragment
        assertEquals(setOf(101L), selection.selectedIds.value)
        selection.selectedIds.value = setOf(101L, 103L, 104L)
        selection.dismiss()
        idleMain()

        assertEquals(listOf("Kids One", "News One", "Sport One"), members())

        // The same selection on the favourites' details page makes them all favourites.
        host.details("favorites").binding!!.secondCard.performClick()
        idleMain()
        (host.top as MultipleChannelSelectionFragment).run { selectedIds.value = setOf(102L, 103L); dismiss() }
        idleMain()
        assertEquals(listOf("News Two", "Sport One"), runBlocking { channels.getChannelsSet() }.map { it.name.orEmpty() }.sorted())
    }
}
