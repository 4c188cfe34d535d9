/*
 * Animates the header for a placement: it fades the overlay with visibility and slides the texts
 * sideways by the offset.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment.HeaderPlacement

fun MoviesFragment.animateFragmentViews(state: HeaderPlacement) {
    val binding = binding ?: return
    binding.header.apply {
        overlay.animate().alpha(if (state.visible) 1f else 0f).start()
        // Any nonzero offset, positive or negative, dims the background to 0.35.
        background.animate().alpha(if (state.offset != 0f) 0.35f else 1f).start()
        texts.animate().translationX(state.offset).start()
    }
}
