/*
 * Reacts to each selection flag by animating the alpha of the fragment's two grids inside
 * withMainContext, reading the binding at that moment.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import com.solsanor.iptv.utils.withMainContext

class SelectionStateCollector(
    private val fragment: MultipleChannelSelectionFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isSelected: Boolean) {
        withMainContext {
            // A null binding skips both animations, and that flag value is never applied later.
            val binding = fragment.binding ?: return@withMainContext
            // Both lists are dimmed while a selection is active
            binding.firstGrid.animate().alpha(if (isSelected) 0.25f else 1f).start()
            binding.secondGrid.animate().alpha(if (!isSelected) 1f else 0.25f).start()
        }
    }
}
