package com.solsanor.iptv.utils

import com.solsanor.iptv.LegacyActivity
import java.io.File

/**
 * Implementations must handle loadPlaylist failures through Result rather than throwing.
 */
interface PlaylistImporter {

    suspend fun getVersionCheck(): Result<VersionCheck>
    suspend fun downloadFile(versionCheck: VersionCheck): Result<File>
    fun importFile(activity: LegacyActivity, file: File)

    /** The latest release, under the name the start-up check uses. */
    suspend fun loadPlaylist(): Result<VersionCheck> = getVersionCheck()

    /** Downloads the release's package, under the name the installer uses. */
    suspend fun serialize(update: VersionCheck): Result<File> = downloadFile(update)
}
