package app.ui

import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.activityViewModels
import android.content.ContextWrapper
import android.app.Activity
import android.view.View
import androidx.activity.r_2
import androidx.activity.s_2
import androidx.fragment.app.e0_2
import app.captions.GroupNameListener
import app.captions.LiveSearchFragment
import app.databinding.ButtonViewBindingBase
import app.livetv.header.ChannelItem
import app.livetv.topframe.ActionViewHolder
import app.livetv.topframe.LiveTvTopFrameFragment
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.Epg
import app.media.model.Item
import app.presenters.SearchSettingsFragment
import app.seasons.EpisodeHolder
import app.reflect.AnnotationLookup
import app.vodplayer.NextEpisodeCoroutine
import com.solsanor.iptv.LegacyActivity
import app.nav.EmptyNavOptionsBlock
import app.nav.FragmentStoreLookup
import app.nav.NavPath as MyNavigator
import app.nav.NavPath
import app.nav.NavigationKt
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import com.solsanor.iptv.scenes.catchup.CatchupFragment
import com.solsanor.iptv.scenes.catchup.DatePickerDialog
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.NavLessInputDialog
import com.solsanor.iptv.scenes.live_tv.fragments.RemoveFromHistoryJob
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.scenes.settings.SettingsItem
import com.solsanor.iptv.scenes.tabs.fragments.GoogleDialog
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Episode
import settings.ui.SlideNavigationBlock
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ClickListener(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as androidx.appcompat.app.AlertDialog
                t.dismiss()
            }
            1 -> {
                val t = target as DatePickerDialog
                val idx = (t.selectedIndex.value as Number).toInt()
                val day = (t.availableDates.value as List<Instant>)[idx]
                val after = (t.lookaheadWindow.value as zl.a_2).a
                val hour = (t.lookbackWindow.value as zl.a_2).a
                val fragment = t.requireParentFragment() as CatchupFragment
                val dateTime = day.plusMillis(zl.a_2.p(hour))
                val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                val headerFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")
                val start = dateTime.atOffset(ZoneOffset.UTC)
                val end = dateTime.plusMillis(zl.a_2.p(after))
                    .atOffset(ZoneOffset.UTC)
                val channel = fragment.viewModel.channel.value as Channel?
                if (channel != null) {
                    // Program start shifted by the device's current UTC offset
                    val programStart =
                        a4.a_2.L0(dateTime)
                            .i(r_2.n0(OffsetDateTime.now().offset.totalSeconds, zl.c_2.SECONDS))
                    val epg = Epg(
                        channelName = channel.epgName!!,
                        header = dateTime.atOffset(ZoneOffset.UTC).format(headerFormatter),
                        startEnd = "${start.format(timeFormatter)} - ${end.format(timeFormatter)}",
                        startTime = programStart,
                        endTime = programStart.l(after),
                        programId = null
                    )
                    val controller = fragment.findNavController()
                    val backStackEntry = controller.currentBackStackEntry!!
                    backStackEntry.savedStateHandle["epg"] = epg
                    NavigationKt.navigate(
                        controller,
                        NavPath.EpgPreviewPath(fragment.channelArgs.channelId),
                        EmptyNavOptionsBlock
                    )
                }
                Unit
            }
            2 -> {
                val fragment = target as ChannelDetailsDialog
                val channel = fragment.channel.value as Channel?
                if (channel != null) {
                    a4.a_2.q0(
                        s_2.T(fragment),
                        am.q0_2.c,
                        null,
                        RemoveFromHistoryJob(
                            fragment,
                            channel
                        ),
                        2
                    )
                }
            }
            3 -> {
                val fragment = target as GroupDetailsFragment
                if ((fragment.selectionMode.value as Boolean).not()) {
                    val title = fragment.getString(R.string.choose_group_name)
                    val message = (fragment.errorState.value as Item?)?.name ?: ""
                    val onConfirm = GroupNameListener(fragment)
                    val manager = fragment.childFragmentManager
                    val dialog = NavLessInputDialog()
                    dialog.title = title
                    dialog.message = message
                    dialog.onConfirm = onConfirm
                    dialog.show(manager, "NavLessInputDialog")
                }
            }
            4 -> {
                val t = target as LiveSearchFragment
                t.startSpeechRecognition()
            }
            5 -> {
                val t = target as ActionViewHolder
                val action = t.currentAction.value as LiveTvTopFrameFragment.Destination?
                if (action != null && action == LiveTvTopFrameFragment.Destination.Info) {
                    val fragment = e0_2.C((t.binding as ButtonViewBindingBase).button)
                    val annotation = AnnotationLookup.annotationOf(
                        NavPath.LiveTvPath::class.java
                    )
                    val itemId = (annotation as MyNavigator.MyNavPath).path()
                    val backStackEntry = wi.h_2.b(FragmentStoreLookup(fragment, itemId))
                    val ownerProducer = ViewModelStoreLazy(backStackEntry)
                    val viewModel =
                        s_2.E(
                            fragment,
                            LiveTvViewModel::class,
                            ownerProducer,
                            ViewModelFactoryLazy(backStackEntry),
                            ViewModelCreationLazy(backStackEntry)
                        )
                            .value as LiveTvViewModel
                    val channel = viewModel.selectedChannel.value as ChannelItem?
                    if (channel != null) {
                        val controller = v!!.findNavController()
                        val channelId = channel.channel.id
                        val groupId = (channel.group as? ChannelGroup)?.groupId?.asString()
                        NavigationKt.navigate(
                            controller,
                            NavPath.ChannelDetailsPath(channelId, groupId),
                            EmptyNavOptionsBlock
                        )
                    }
                }
            }
            6 -> {
                val t = target as SearchSettingsFragment
                val viewModel = t.activityViewModels<SearchViewModel>().value
                val isEnabled = viewModel.optionEnabled.value as Boolean
                viewModel.optionEnabled.value = (isEnabled.not())
            }
            7 -> {
                val item = target as SettingsItem.NavItem?
                val navTarget = item?.destination
                if (navTarget is SettingsItem.NavTarget.DestinationTarget) {
                    // Walk the context chain up to the hosting activity
                    val iterator = generateSequence(v!!.context) { (it as? ContextWrapper)?.baseContext }.iterator()
                    var activity: Activity? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is Activity) {
                            activity = next
                            break
                        }
                    }
                    val legacyActivity = activity as? LegacyActivity
                    if (legacyActivity != null) {
                        NavigationKt.navigate(
                            legacyActivity.navHostFragment().navController,
                            navTarget.value,
                            EmptyNavOptionsBlock
                        )
                    }
                } else if (navTarget is SettingsItem.NavTarget.StringTarget) {
                    v!!.findNavController()
                        .navigate(navTarget.value, SlideNavigationBlock)
                }
            }
            8 -> {
                val t = target as GoogleDialog
                t.dismiss()
            }
            9 -> {
                val t = target as EpisodeHolder?
                NavigationKt.navigate(
                    v!!.findNavController(), NavPath.VodPlayerPath(
                        Category.CategoryType.Series,
                        t!!.episode.id, true
                    ), EmptyNavOptionsBlock
                )
            }
            10 -> {
                val fragment = target as VodPlayerFragment
                val viewModel = fragment.viewModel
                val currentEpisode = fragment.viewModel.episode.value as Episode?
                val state = fragment.viewModel.state
                a4.a_2.q0(
                    AppScope, am.q0_2.c, null, NextEpisodeCoroutine(
                        viewModel,
                        state,
                        currentEpisode
                    ), 2
                )
            }
            11 -> {
                val t = target as com.google.android.exoplayer2.ui.d.a_2
                val outer = t.`this$0$`
                if (outer.I0 != null && outer.I0!!.M(
                        29
                    )
                ) {
                    val noVideoParameters =
                        outer.I0!!.W().a().b(1)
                            .g(1, false)
                            .a()
                    outer.I0!!.y(noVideoParameters)
                    outer.y.x[1] =
                        outer.resources.getString(R.string.exo_track_selection_auto)
                    outer.L.dismiss()
                }
            }
            else -> {
                val t = target as xd.j_2
                t.u()
            }
        }
    }
}
