/*
 * Wraps a fragment as a suspend function that, when invoked, navigates up once in its navigation
 * graph.
 */
package com.solsanor.iptv.scenes.settings

import androidx.navigation.fragment.findNavController

class FilterChannelsFragmentSaveChangesNavigateBackClosure(
        private val fragment: FilterChannelsFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
