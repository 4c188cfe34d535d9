/*
 * Playback event whose invoke calls each given listener's onItemTransition, plus static helpers
 * that return an activity's default view-model factory and join a prefix with a value.
 */
package app.tv.epg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.player.analytics.PlaybackListener
import app.player.events.ListenerRegistry
import app.player.media.PlaybackItem

class ViewModelHelper(
    eventInfo: PlaybackListener.EventInfo,
    item: PlaybackItem,
    reason: Int,
) : ListenerRegistry.Event<PlaybackListener> {
    override fun invoke(listener: PlaybackListener) {
        listener.onItemTransition()
    }

    companion object {
        @JvmStatic
        fun `getDefaultViewModelProviderFactory`(fragment: Fragment, message: String): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

        @JvmStatic
        fun `nextId`(prefix: String, value: Any?) = prefix + value
    }
}
