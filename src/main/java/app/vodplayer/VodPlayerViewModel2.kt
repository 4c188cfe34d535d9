package app.vodplayer

import androidx.lifecycle.ViewModel
import app.player.PlayerUiState

/**
 * Base view model that exposes the player state.
 *
 */
abstract class VodPlayerViewModel2 : ViewModel() {

    /**
     * Subclasses supply the player state that the shared VOD player UI reads.
     */
    abstract val uiState: PlayerUiState
}
