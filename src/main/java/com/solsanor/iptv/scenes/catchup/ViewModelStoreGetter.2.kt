package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val fragment: ReplayableChannelsFragment) : () -> ViewModelStore {
    /**
     * Uses the activity's store, so the view model outlives this fragment and is shared.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
