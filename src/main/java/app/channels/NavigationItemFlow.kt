/*
 * Forwards each value, which must be a Profile or null, to the wrapped collector, wrapped in a
 * ProfileHolder or as null.
 */
package app.channels

import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.ProfileState
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Profile

class NavigationItemFlow<T>(val flow: FlowCollector<ProfileState.ProfileHolder?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val channelSet = value as Profile?
        flow.emit(channelSet?.let { ProfileState.ProfileHolder(it) } ?: null)
    }
}
