/*
 * Shows a group's items in either the grid adapter or the rows adapter, picked by the group's
 * layout, and clears the one not in use. In the row layout it also checks whether a trending row
 * has just appeared and, if so, hands the first row to a selection helper for the bottom list. Any
 * failure there is only logged.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.series.SeriesGroupData
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.diffCallback as rowDiffCallback
import com.solsanor.iptv.utils.selectItem as h
import app.core.Logger2
import app.rows.ChannelItem as RowViewModel

suspend fun MoviesFragment.applyGridState(it: SeriesGroupData?) {
    when (it?.group?.layout)
    {
        GroupItem.GroupLayout.Grid -> {
            rowsAdapter.clear()
            gridAdapter.setItems(it?.data, itemDiffCallback)
        }
        GroupItem.GroupLayout.Rows -> {
            // Only when a "trending" row is newly added
            val hasCurrent = rowsAdapter.unmodifiableList<RowViewModel>().any { item -> item.id.equals("trending", true) }
            val shouldSlide = !hasCurrent && it?.data?.any { item -> item.id.toString().equals(
                "trending",
                true
            ) } == true
            gridAdapter.clear()
            rowsAdapter.setItems(it?.data, rowDiffCallback)

            if (!shouldSlide) return

            try
            {
                val binding = binding ?: return
                val list = binding.bottomList
                // Data is non-empty here because shouldSlide needed a trending item in it.
                val safeVal = it?.data.orEmpty().first()
                h(rowsAdapter, list, safeVal)
            }
            catch (t: Throwable)
            { Logger2.log(message = "A try catch failed ", throwable = t) }
        }
        // If the data, its group or the group's layout is null, both adapters are cleared.
        null ->
        {
            rowsAdapter.clear()
            gridAdapter.clear()
        }
    }
}
