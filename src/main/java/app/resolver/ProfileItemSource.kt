package app.resolver

import app.data.LocalSource
import app.media.model.Epg

/**
 * Local storage for programme guide entries, with lookup by key.
 */
interface ProfileItemSource : LocalSource<Epg> {
    suspend fun findByKey(key: Long): List<Epg>

    suspend fun save(items: List<*>): Any?
}
