/*
 * Restyles the sort controls. When z is true, both cards dim to 0.25, the helper text shows and
 * the button reads submit. The third card also stays dimmed while isRefreshing is false. Nothing
 * happens once binding is null.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.View
import com.studio.jplayflix.R

internal fun GroupDetailsFragment.SortCardUpdater(
    z: Boolean
) {
    val h = binding ?: return
    h.run {
        this.secondCard.alpha = if (z) 0.25F else 1F
        this.thirdCard.alpha = if (z || !isRefreshing.value) 0.25F else 1F
        this.sort.binding.text2.visibility = if (z) View.VISIBLE else View.GONE
        this.sort.binding.text.setText(
            if (z) R.string.submit else R.string.reorder_channels
        )
    }
}
