/*
 * Packs a series and an episode into a pair, keeping nulls, which matches the input type that
 * FilteredFlow filters.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import fr.selleren.domain.entities.Episode
import app.media.model.Series

internal class PairCombiner : suspend (Series?, Episode?) -> Pair<Series?, Episode?> {

    override suspend operator fun invoke(series: Series?, episode: Episode?): Pair<Series?, Episode?> {
        return Pair(series, episode)
    }
}
