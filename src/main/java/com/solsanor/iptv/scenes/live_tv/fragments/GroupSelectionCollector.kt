/*
 * Suspending collector that restyles the fragment's cards and title for each selected Item,
 * running every view update on the main thread. Card visibility depends on whether the item is a
 * Category and whether its id is a group UUID or the Favorites system group. The second card's
 * text then depends on the concrete item type. A null binding skips each update.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.View
import com.solsanor.iptv.utils.runOnMainThread
import com.studio.jplayflix.R
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.groupId
import app.media.model.Item

class GroupSelectionCollector(private val fragment: GroupDetailsFragment) : suspend (Item) -> Unit {
    override suspend operator fun invoke(item: Item) {
        runOnMainThread {
            fragment.binding?.firstCard?.visibility =
                if ((item.id is GroupId.GroupUuid) || item.id == GroupId.SystemGroup.Favorites) View.VISIBLE else View.GONE
            // A Category shows the fourth card even when its id is neither a UUID nor Favorites.
            fragment.binding?.fourthCard?.visibility =
                if (item is Category || (item.id is GroupId.GroupUuid) || item.id == GroupId.SystemGroup.Favorites) View.VISIBLE else View.GONE
            fragment.binding?.secondCard?.visibility =
                if (item.id is GroupId.GroupUuid) View.VISIBLE else View.GONE
            if (item is Category) {
                fragment.binding?.secondCard?.binding?.text?.text =
                    fragment.getString(R.string.hide)
            } else if (item is ChannelGroup) {
                // UUID groups and Recently Added keep whatever text the second card already had.
                when (item.groupId) {
                    is GroupId.GroupUuid,
                    GroupId.SystemGroup.RecentlyAdded -> {
                        // do nothing
                    }

                    GroupId.SystemGroup.Favorites -> {
                        fragment.binding?.secondCard?.binding?.text?.text =
                            fragment.getString(R.string.clear)
                    }

                    GroupId.SystemGroup.RecentlyWatched -> {
                        fragment.binding?.secondCard?.binding?.text?.text =
                            fragment.getString(R.string.clear_history)
                    }

                    else -> {}
                }
            }

            fragment.binding?.titleText?.text = item.name
        }
    }
}
