/*
 * Chooses a server profile for the live TV screen from a NavAction, loads that profile's
 * categories, and publishes profiles, items and currentProfile. It then selects a category and a
 * channel to match the action. If any step fails, it falls back to the first category and that
 * category's first channel. Finally it either shows navigation or, when a channel is pending,
 * switches to the top frame and hands that channel to onPlay.
 */
package app.livetv.header

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runSuspendBlock
import fr.selleren.domain.utils.findProfileOrNull
import app.mapping.EntityMapper.Companion.toProfile
import app.media.model.GroupId
import fr.selleren.domain.resolvers.FetchMode
import kotlin.coroutines.cancellation.CancellationException

suspend fun LiveTvViewModel.runLiveTvInit(
    nav: NavAction,
    onPlay: suspend (SelectedChannel) -> Unit
) {
    // With no servers it returns before any state is changed.
    val servers = serverRepo.value.fetchServers().takeIf { it.isNotEmpty() } ?: return
    val sP = when (nav){
        NavAction.Idle -> servers.first()
        // Dismiss asks the resolver for pending channels and looks up the profile of the first
        // one.
        NavAction.Dismiss -> channelResolver().resolvePending(FetchMode(0L, 1L))?.firstOrNull()?.let { findProfileOrNull(it.id, servers) }
        is NavAction.FocusCategory -> findProfileOrNull(nav.id, servers)
        is NavAction.PlayChannel -> findProfileOrNull(nav.id, servers)
        is NavAction.Profile -> servers.firstOrNull { it.id == nav.id }
    } ?: servers.firstOrNull() ?: return

    // The categories are loaded before any state is published, so items and currentProfile change
    // together for the same profile.
    val data =  loadItems(sP)
    profiles.value = servers
    items.value = data
    currentProfile.value = sP

    // Any failure in this block, including a missing category or channel, ends up in the fallback
    // below.
    try {
        when (nav){
            NavAction.Dismiss -> {
                val catRecent = data
                    .first { it.id == GroupId.SystemGroup.RecentlyWatched }
                selectItem(catRecent)
                val ch = loadSelectedChannels(catRecent).firstOrNull()!!
                selectChannel(ch)

            }
            is NavAction.FocusCategory -> {
                val catRecent = data
                    .first { it.id == nav.id }
                selectItem(catRecent)
                loadSelectedChannels(catRecent).firstOrNull()?.let {
                    selectChannel(it)
                }
            }
            is NavAction.Profile -> {
                error("What to do")
            }
            is NavAction.PlayChannel -> {
                val c = data.first { it.id == nav.categoryId }
                selectItem(c)
                val rc = loadSelectedChannels(c).first{it.id == nav.id}
                selectChannel(rc)
            }
            NavAction.Idle -> {
                // Idle throws on purpose, so that it takes the fallback path to the first category
                // and channel.
                throw Exception("Ignore")
            }
        }


    } catch (e: CancellationException){
        // Cancellation is rethrown so the catch-all below does not swallow coroutine cancellation.
        throw e
    } catch (_: Throwable){
        // Fall back to the first category and its first channel
        selectItem(data.firstOrNull())
        // The fallback uses whatever selectedChannels holds once selectItem has run.
        selectedChannels.value.firstOrNull()?.let { selectChannel(it) }
    }


    val c = pendingChannel.value
    // With no pending channel, only navigation is shown and onPlay is never called.
    if (c == null) {
        navigation.value = ChannelFilter.Navigation
        return
    }
    runSuspendBlock {
        // The top frame is set before onPlay runs.
        navigation.value = ChannelFilter.TopFrame
        onPlay(c)
    }
}
