package app.ui

import app.media.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's loading state: the selected profile ([loading]), the refresh, retry and cancel
 * requests the screens send each other, and whether its initial download is running. Bound in the
 * graph both as itself and as [InitialDataStateHolder], one instance.
 */
class LoadingStateSource : InitialDataStateHolder() {
    /** The selected profile, under the names the screens read it by. */
    val currentProfile: MutableStateFlow<Profile?> get() = loading

    fun currentProfile(): MutableStateFlow<Profile?> = loading

    fun selectedProfile(): MutableStateFlow<Profile?> = loading

    @JvmName("loadingFlow")
    fun getLoading(): MutableStateFlow<Profile?> = loading

    /** Changes after each successful sync (and when a screen asks for a reload), so that observers reload. */
    val refreshTrigger: MutableStateFlow<Any?> = MutableStateFlow(null)
}
