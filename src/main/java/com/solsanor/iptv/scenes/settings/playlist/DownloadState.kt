package com.solsanor.iptv.scenes.settings.playlist

import app.core.Logger2

sealed interface DownloadState {
    object Idle : DownloadState         // nothing done yet in this run
    object Disabled : DownloadState     // flag not set
    object Downloading : DownloadState  // currently running
    data class Done(val value: Int) : DownloadState        // succeeded
    /**
     * Constructing a Failed logs its reason, so every instance created, including through copy(),
     * writes one log entry.
     */
    data class Failed(val reason: Throwable) : DownloadState { // threw
        init {
            Logger2.error(throwable = reason)
        }
    }
}
