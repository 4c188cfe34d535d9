/*
 * Sets the profiles, categories and divider views together to INVISIBLE when the count is above
 * three, and to VISIBLE otherwise; it does nothing while there is no binding.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import android.view.View
import app.databinding.ChannelListBindingBase

class ProfilesVisibilityUpdater(
    private val visibleCount: Int,
    private val fragment: ChannelsGridFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        val binding = fragment.binding as ChannelListBindingBase? ?: return
        val visibility = if (visibleCount > 3) View.INVISIBLE else View.VISIBLE

        binding.profiles.visibility = visibility
        // CategoriesVisibilityUpdater also sets this view, so whichever updater runs last decides
        // it.
        binding.categories.visibility = visibility
        binding.divider.visibility = visibility
    }
}
