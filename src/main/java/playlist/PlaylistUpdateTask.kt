/*
 * Compose dispose hook that cancels all child coroutines of the state holder's viewModelScope,
 * while the scope itself stays usable for new work.
 */
package playlist

import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import com.solsanor.iptv.scenes.settings.playlist.RefreshPlaylistStateHolder
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.DisposableEffectResult

class PlaylistUpdateTask(private val playlist: RefreshPlaylistStateHolder) : DisposableEffectResult {

    override fun dispose() {
        playlist.viewModelScope.coroutineContext.cancelChildren(null)
    }

}
