package com.solsanor.iptv.utils

import com.solsanor.iptv.LegacyActivity
import java.io.File
import java.io.Serializable

/**
 * Implementations must handle loadPlaylist failures through Result rather than throwing.
 */
interface PlaylistImporter {

    suspend fun serialize(update: AppUpdateInfo): Serializable
    suspend fun loadPlaylist(): Result<AppUpdateInfo>
    fun importFile(activity: LegacyActivity, file: File)
}
