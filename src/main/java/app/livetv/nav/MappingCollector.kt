/*
 * Adapts a collector of profile states so it accepts profiles, wrapping each non-null profile in a
 * holder and passing null through unchanged.
 */
package app.livetv.nav

import app.media.model.Profile
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.ProfileState
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(private val upstream: FlowCollector<ProfileState?>) :
    FlowCollector<Profile?> {
    override suspend fun emit(value: Profile?) {
        upstream.emit(value?.let(ProfileState::ProfileHolder))
    }
}
