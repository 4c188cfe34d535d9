/*
 * Loads the movie or series named by a preview path into selectedId. The stored entry is published
 * at once. A second, detailed fetch replaces it only when the first entry lacks details.
 */
package com.solsanor.iptv.quick_actions

import app.media.model.Category.CategoryType
import app.nav.NavPath.VodPreviewPath

internal suspend fun VodQuickActionsFragment.loadSelectedContent(vpp: VodPreviewPath) {
    val vodId = vpp.vodId
    // Publish the stored entry first, then reload it with details if they are missing
    when (vpp.type) {
        CategoryType.Movies -> {
            val movie = movieResolver.getMovie(vodId, withDetails = false).also {
                selectedId.value = it
            }
            if (!movie.hasDetails) {
                selectedId.value = movieResolver.getMovie(vodId, withDetails = true)
            }
        }

        CategoryType.Series -> {
            val series = seriesResolver.resolveSeriesWithFlag(vodId, withDetails = false).also {
                selectedId.value = it
            }
            if (!series.hasDetails) {
                selectedId.value = seriesResolver.resolveSeriesWithFlag(vodId, withDetails = true)
            }
        }

        // Live paths are not handled here and fail with an IllegalStateException.
        CategoryType.Live -> error("")
    }
}
