/*
 * Hands one item selection to the fragment's banner renderer, which draws into the hero banner
 * view when the binding exists.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import uistate.ItemSelection

internal class BannerSelectionApplier(private val fragment: SeriesFragment, private val selection: ItemSelection) {
    fun run() {
        fragment.bannerRenderer.render(
            selection = selection,
            bgBanner = fragment.internalBinding?.heroBanner,
        )
    }
}
