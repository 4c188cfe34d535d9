package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.runtime.MutableState
import app.media.model.Profile
import com.solsanor.iptv.utils.runSuspending
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun RefreshPlaylistDownloadLambda(
    errorState: MutableState<Throwable?>,
    refreshPlaylistStateHolder: RefreshPlaylistStateHolder,
    profile: Profile,
    replaceExisting: MutableState<Boolean>,
    includeHidden: MutableState<Boolean>,
    keepBackup: MutableState<Boolean>,
    skipEmptyGroups: MutableState<Boolean>,
    confirmationState: MutableState<Boolean>
) {
    // runCatching also traps CancellationException; it is rethrown in onFailure so a cancelled
    // download propagates instead of landing in errorState.
    runCatching {
        // Clears any earlier error so a retry starts without the previous failure showing.
        errorState.value = null
        download(
            stateHolder = refreshPlaylistStateHolder,
            profile = profile,
            replaceExisting = replaceExisting.value,
            includeHidden = includeHidden.value,
            keepBackup = keepBackup.value,
            skipEmptyGroups = skipEmptyGroups.value
        )
        // Flag completion once the download has finished
        runSuspending {
            // Runs only if download returned without throwing; a failure skips confirmation and
            // sets errorState.
            confirmationState.value = true
        }
    }.onFailure {
        if (it is CancellationException) throw it
        errorState.value = it
    }
}
