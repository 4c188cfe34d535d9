/*
 * Returns the view model store of a lazily resolved owner.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Scopes the store to the host activity, looked up only when invoked; requireActivity throws
     * if the fragment is detached then.
     */
    constructor(fragment: ReplayableChannelsFragment) : this(lazy { fragment.requireActivity() })

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
