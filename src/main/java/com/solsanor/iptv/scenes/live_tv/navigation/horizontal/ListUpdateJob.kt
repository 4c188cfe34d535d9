/*
 * Puts a list of profile holders into the fragment's programAdapter on the main thread, behind two
 * fixed state entries.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.utils.withMainContext

class ListUpdateJob(
    private val fragment: HorizontalNavFragment
) : suspend (List<ProfileState.ProfileHolder>) -> Unit {

    /**
     * The whole list is replaced, so the adapter size is always index.size + 2, even for an empty
     * list.
     */
    override suspend fun invoke(index: List<ProfileState.ProfileHolder>) {
        withMainContext {
            // Fixed placeholder entries come before the profiles
            fragment.programAdapter.setItems(
                listOf(ProfileState.EmptyState) +
                        listOf(ProfileState.LoadingState) +
                        index, null)
        }
    }
}
