/*
 * Works out where a group header sits: sticky headers go below a bar of the given height plus 48,
 * and other headers go at zero.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

internal class HeaderPlacementFlow(
    private val height: Float,
) : suspend (Boolean, GroupItem) -> SeriesFragment.HeaderPlacement {
    override suspend fun invoke(sticky: Boolean, item: GroupItem): SeriesFragment.HeaderPlacement {
        // Example: height 100 and sticky gives top 148; not sticky gives 0 at any height.
        return SeriesFragment.HeaderPlacement(
            top = if (sticky) height + 48f else 0f,
            isSystemGroup = item is GroupItem.SystemGroup,
        )
    }
}
