/*
 * Returns the host activity's view model store, so view models stored there are scoped to the
 * activity.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(
    private val fragment: SeriesFragment,
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
