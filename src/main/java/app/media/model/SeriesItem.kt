/*
 * Declares the catalogue fields that Series overrides on top of Identifiable and Favoritable, so
 * code can read a series without depending on the concrete class.
 */
package app.media.model

import kotlinx.datetime.Instant as Date
import kotlin.time.Duration

interface SeriesItem : Identifiable, Favoritable {
    override val id: Long
    val name: String
    val description: Description
    val visual: Visual?
    val badMetaData: Boolean
    val genres: String?
    val hasDetails: Boolean
    val rating: Double?
    val categoryId: Long
    val tmdbId: Long?
    val trailer: String?
    val releaseDate: Date?
    val duration: Duration?
    val lastModificationDate: Date
}
