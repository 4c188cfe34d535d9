/*
 * Shows the categories view while the count is three or less, and hides it above three.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import android.view.View
import app.databinding.ChannelListBindingBase

class CategoriesVisibilityUpdater(
    private val visibleCount: Int,
    private val fragment: ChannelsGridFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Does nothing while the fragment's binding is null.
        val binding = fragment.binding as ChannelListBindingBase? ?: return
        // For example, 4 gives INVISIBLE and 3 gives VISIBLE; unlike GONE, INVISIBLE keeps the
        // view's layout space.
        val visibility = if (visibleCount > 3) View.INVISIBLE else View.VISIBLE

        binding.categories.visibility = visibility
    }
}
