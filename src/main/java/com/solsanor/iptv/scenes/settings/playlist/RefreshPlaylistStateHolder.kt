/*
 * Keeps playlist-refresh progress in a ViewModel as Compose state: a refreshing flag and four step
 * statuses, starting false and Idle, which RefreshPlaylistDownloadLambda passes to download.
 */
package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.solsanor.iptv.scenes.settings.playlist.DownloadState as StepStatus

class RefreshPlaylistStateHolder : ViewModel() {
    val refreshing = mutableStateOf(false)
    /**
     * StepStatus is DownloadState under an alias, so all four steps share that type.
     */
    val downloadStatus = mutableStateOf<StepStatus>(StepStatus.Idle)
    val parseStatus = mutableStateOf<StepStatus>(StepStatus.Idle)
    val saveStatus = mutableStateOf<StepStatus>(StepStatus.Idle)
    val verifyStatus = mutableStateOf<StepStatus>(StepStatus.Idle)
}
