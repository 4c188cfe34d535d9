/*
 * Suspend block returning the importer's loaded playlist, or null when loadPlaylist yields a
 * failed Result.
 */
package com.solsanor.iptv

import com.solsanor.iptv.utils.PlaylistImporter
import kotlinx.coroutines.CoroutineScope

class VersionCheck (private val importer: Lazy<PlaylistImporter>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = importer.value.loadPlaylist().getOrNull()
}
