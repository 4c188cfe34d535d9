/*
 * Dispatches clicks to one of eleven behaviours chosen by an integer kind, with the object each
 * behaviour acts on passed in as an untyped target. Each branch casts the target to the type it
 * expects, so a kind paired with the wrong target throws ClassCastException at click time, and a
 * kind outside 0 to 10 does nothing. Branches either dismiss a dialog, open an input dialog,
 * toggle a flag, start a coroutine or navigate. Most navigation goes through NavigationKt.navigate
 * with EmptyNavOptionsBlock, while string targets from settings use SlideNavigationBlock.
 */
package app.ui

import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.activityViewModels
import android.content.ContextWrapper
import android.app.Activity
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentManager as e0_2
import app.captions.ResultHandler as GroupNameListener
import app.captions.LiveSearchFragment
import app.databinding.ButtonViewBindingBase
import app.livetv.header.ChannelItem
import app.livetv.topframe.ActionViewHolder
import app.livetv.topframe.LiveTvTopFrameFragment
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.groupId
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinInstant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * kind selects the branch in onClick, and target must match the type that branch casts to; a null
 * target is accepted only where the cast is to a nullable type, as in kind 7.
 */
class ClickListener(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    /**
     * Only kinds 5, 7 and 9 read v, and each dereferences it with !!, so those kinds need a
     * non-null view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 closes an AlertDialog.
            0 -> {
                val t = target as androidx.appcompat.app.AlertDialog
                t.dismiss()
            }
            // Kind 1 builds a one-off Epg entry for the catch-up window picked in DatePickerDialog
            // and opens its preview for the parent CatchupFragment's channel.
            1 -> {
                val t = target as DatePickerDialog
                // selectedIndex picks the day from availableDates; an index outside that list
                // throws IndexOutOfBoundsException.
                val idx = (t.selectedIndex.value as Number).toInt()
                val day = (t.availableDates.value as List<Instant>)[idx]
                val after = t.lookaheadWindow.value as Duration
                val hour = t.lookbackWindow.value as Duration
                val fragment = t.requireParentFragment() as CatchupFragment
                // The window starts lookbackWindow after the chosen day and lasts lookaheadWindow;
                // e.g. a day at 00:00 UTC with a 2h lookback and a 30m lookahead gives a start of
                // 02:00 and an end of 02:30.
                val dateTime = day.plusMillis(hour.inWholeMilliseconds)
                val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                val headerFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")
                // Start and end are formatted in UTC, so in that example the description reads
                // "02:00 - 02:30" whatever the device zone.
                val start = dateTime.atOffset(ZoneOffset.UTC)
                val end = dateTime.plusMillis(after.inWholeMilliseconds)
                    .atOffset(ZoneOffset.UTC)
                // With no selected channel, nothing is built and no navigation happens.
                val channel = fragment.viewModel.selectedItem.value as Channel?
                if (channel != null) {
                    // Program start shifted by the device's current UTC offset
                    val programStart =
                        dateTime.toKotlinInstant()
                            .minus(OffsetDateTime.now().offset.totalSeconds.seconds)
                    // epgName must be non-null or the !! throws; with a +01:00 device offset the
                    // example begins at 01:00 UTC and ends 30 minutes later, at 01:30 UTC.
                    val epg = Epg(
                        id = channel.epgName!!,
                        name = dateTime.atOffset(ZoneOffset.UTC).format(headerFormatter),
                        description = "${start.format(timeFormatter)} - ${end.format(timeFormatter)}",
                        begin = programStart,
                        end = programStart.plus(after),
                        visual = null
                    )
                    // The Epg is written into the current back-stack entry's saved state under
                    // "epg" before navigating, so it sits on the entry that stays below the
                    // preview; a missing current entry makes the !! throw.
                    val controller = fragment.findNavController()
                    val backStackEntry = controller.currentBackStackEntry!!
                    backStackEntry.savedStateHandle["epg"] = epg
                    NavigationKt.navigate(
                        controller,
                        NavPath.EpgPreviewPath(fragment.getChannelArgs().channelId),
                        EmptyNavOptionsBlock
                    )
                }
                Unit
            }
            // Kind 2 runs RemoveFromHistoryJob for the selected channel on the IO dispatcher
            // inside the dialog's lifecycleScope, so the job ends with that lifecycle; with no
            // selected channel it does nothing.
            2 -> {
                val fragment = target as ChannelDetailsDialog
                val channel = fragment.selectedChannel.value as Channel?
                if (channel != null) {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO
                    ) {
                        RemoveFromHistoryJob(
                            fragment,
                            channel
                        )(this)
                    }
                }
            }
            // Kind 3 opens a NavLessInputDialog in the child fragment manager to name a group,
            // prefilled with the current group's name or an empty string, and hands the result to
            // GroupNameListener; it is skipped while selectionMode is true.
            3 -> {
                val fragment = target as GroupDetailsFragment
                if ((fragment.selectionMode.value as Boolean).not()) {
                    val title = fragment.getString(R.string.choose_group_name)
                    val message = fragment.currentGroup.value?.name ?: ""
                    val onConfirm = GroupNameListener(fragment)
                    val manager = fragment.childFragmentManager
                    val dialog = NavLessInputDialog()
                    dialog.title = title
                    dialog.message = message
                    dialog.onConfirm = onConfirm
                    dialog.show(manager, "NavLessInputDialog")
                }
            }
            // Kind 4 starts speech recognition on the LiveSearchFragment.
            4 -> {
                val t = target as LiveSearchFragment
                t.startSpeechRecognition()
            }
            // Kind 5 acts only when the holder's current action is the Info destination; it reads
            // the selected channel from LiveTvViewModel and opens that channel's details.
            5 -> {
                val t = target as ActionViewHolder
                val action = t.currentAction.value as LiveTvTopFrameFragment.Destination?
                if (action != null && action == LiveTvTopFrameFragment.Destination.Info) {
                    // The fragment is located from the button in the holder's binding, because the
                    // holder itself is not a fragment.
                    val fragment = e0_2.findFragment<androidx.fragment.app.Fragment>((t.binding as ButtonViewBindingBase).button)
                    // The path string read from NavPath.LiveTvPath's annotation keys a lazy
                    // back-stack lookup, and that same lookup is passed to all three view model
                    // producers.
                    val annotation = AnnotationLookup.annotationOf(
                        NavPath.LiveTvPath::class.java
                    )
                    val itemId = (annotation as MyNavigator.MyNavPath).path
                    val backStackEntry = lazy(FragmentStoreLookup(fragment, itemId))
                    val ownerProducer = ViewModelStoreLazy(backStackEntry)
                    val viewModel =
                        fragment.createViewModelLazy(
                            LiveTvViewModel::class,
                            ownerProducer,
                            ViewModelCreationLazy(backStackEntry),
                            ViewModelFactoryLazy(backStackEntry)
                        )
                            .value as LiveTvViewModel
                    // If no channel is selected, the click has no effect.
                    val channel = viewModel.selectedChannel.value as ChannelItem?
                    if (channel != null) {
                        val controller = v!!.findNavController()
                        val channelId = channel.channel.id
                        // A group id is passed only when the channel's group is a ChannelGroup;
                        // any other group yields null.
                        val groupId = (channel.group as? ChannelGroup)?.groupId?.asString()
                        NavigationKt.navigate(
                            controller,
                            NavPath.ChannelDetailsPath(channelId, groupId),
                            EmptyNavOptionsBlock
                        )
                    }
                }
            }
            // Kind 6 flips optionEnabled on the activity-scoped SearchViewModel, e.g. true becomes
            // false.
            6 -> {
                val t = target as SearchSettingsFragment
                val viewModel = t.activityViewModels<SearchViewModel>().value
                val isEnabled = viewModel.optionEnabled.value as Boolean
                viewModel.optionEnabled.value = (isEnabled.not())
            }
            // Kind 7 navigates to a settings item's destination. A DestinationTarget goes through
            // the hosting LegacyActivity's nav host controller, and a StringTarget goes through
            // the view's own controller. A null item or any other target does nothing.
            7 -> {
                val item = target as SettingsItem.NavItem?
                val navTarget = item?.destination
                if (navTarget is SettingsItem.NavTarget.DestinationTarget) {
                    // Walk the context chain up to the hosting activity
                    val iterator = generateSequence(v!!.context) { (it as? ContextWrapper)?.baseContext }.iterator()
                    // The sequence ends at the first context that is not a ContextWrapper, so
                    // activity stays null when no Activity is found on the chain.
                    var activity: Activity? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is Activity) {
                            activity = next
                            break
                        }
                    }
                    // If the hosting activity is not a LegacyActivity, the click is ignored.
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
            // Kind 8 dismisses the GoogleDialog.
            8 -> {
                val t = target as GoogleDialog
                t.dismiss()
            }
            // Kind 9 opens the holder's episode in the VOD player as a Series item; the holder
            // must be non-null, since !! throws otherwise.
            9 -> {
                val t = target as EpisodeHolder?
                NavigationKt.navigate(
                    v!!.findNavController(), NavPath.VodPlayerPath(
                        Category.CategoryType.Series,
                        t!!.episode.id, true
                    ), EmptyNavOptionsBlock
                )
            }
            // Kind 10 runs NextEpisodeCoroutine with the player's view model, its state and the
            // current episode, which may be null.
            10 -> {
                val fragment = target as VodPlayerFragment
                val viewModel = fragment.viewModel
                val currentEpisode = fragment.viewModel.episodeItem.value as Episode?
                val state = fragment.viewModel.state
                // The coroutine is launched on AppScope, the process lifecycle scope, instead of
                // the fragment's scope, so it keeps running after the fragment's lifecycle ends.
                AppScope.launch(
                    Dispatchers.IO) { NextEpisodeCoroutine(
                        viewModel,
                        state,
                        currentEpisode
                    )() }
            }
        }
    }
}
