/*
 * Reports whether a profile state equals the selected one; two nulls count as equal.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

class IsSelectedMapper : suspend (ProfileState?, ProfileState?) -> Boolean {
    override suspend fun invoke(
        state: ProfileState?,
        selectedState: ProfileState?
    ): Boolean = state == selectedState
}
