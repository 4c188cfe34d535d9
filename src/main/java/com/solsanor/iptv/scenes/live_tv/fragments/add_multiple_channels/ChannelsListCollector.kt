/*
 * Takes each emitted category list, seeds the fragment's selection with the whole set if it is
 * still null, then shows the categories on the first adapter inside withMainContext.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.withMainContext
import app.media.model.Category
import app.ui.channel.NavItemPresenter

class ChannelsListCollector(
    private val fragment: MultipleChannelSelectionFragment
) : suspend (List<Category>) -> Unit {

    override suspend fun invoke(categories: List<Category>) {
        // An existing selection is kept, so later lists never replace it.
        if (fragment.selection.value == null) {
            fragment.selection.value = categories.toSet()
        }
        withMainContext {
            fragment.firstAdapter.setItems(
                categories.map { NavItemPresenter.NavItem.CategoryItem(it) },
                itemDiffCallback
            )
        }
    }
}
