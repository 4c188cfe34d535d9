package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.utils.colorOf

class CardColorMapper : suspend (ProfileState?, Boolean) -> Int? {
    // Only a selected holder with a value yields a card color.
    override suspend fun invoke(state: ProfileState?, selected: Boolean): Int? {
        // Null when unselected, when state is not a ProfileHolder, or when its value or color is
        // null.
        return if (selected) (state as? ProfileState.ProfileHolder)?.value?.colorOf()?.toInt() else null
    }
}
