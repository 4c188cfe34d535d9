/*
 * Builds a lazy LiveTvViewModel scoped by the LiveTv navigation path; nothing is created until
 * value is first read.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.fragment.app.createViewModelLazy
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import app.nav.NavPath as Destinations
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy

class ViewModelProviderCoroutine(private val fragment: EpgGridFragment) {
    fun run(): Lazy<LiveTvViewModel> {
        // LiveTv's first annotation must be a NavDestination, else the cast throws.
        val page = Destinations.LiveTv::class.annotations.firstOrNull() as NavDestination
        // One shared lazy lookup feeds the store, extras and factory producers.
        val lazyNavPath = lazy(FragmentStoreLookup(fragment, page.path))

        return fragment.createViewModelLazy(
            LiveTvViewModel::class,
            ViewModelStoreLazy(lazyNavPath),
            ViewModelCreationLazy(lazyNavPath),
            ViewModelFactoryLazy(lazyNavPath)
        )
    }
}
