package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelStore
import helpers.viewModelStoreOf

internal class RequireActivityViewModelStore(private val fragment: SeriesFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The string is passed as given to viewModelStoreOf.
        return fragment.viewModelStoreOf("requireActivity().viewModelStore")
    }
}
