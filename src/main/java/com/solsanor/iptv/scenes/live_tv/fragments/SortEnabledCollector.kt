/*
 * Applies the sort-mode flag by running SortCardUpdater on the main context, where Android view
 * changes must happen.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.withMainContext

internal suspend fun GroupDetailsFragment.SortEnabledCollector(
    t: Boolean
) {
    withMainContext {
        SortCardUpdater(t)
    }
}
