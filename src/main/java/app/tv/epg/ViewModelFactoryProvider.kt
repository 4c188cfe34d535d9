/*
 * Returns the host activity's default ViewModel factory on each call; calling it before the
 * fragment is attached makes requireActivity throw.
 */
package app.tv.epg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment

class ViewModelFactoryProvider(fragment: ReplayableChannelsFragment) : () -> ViewModelProvider.Factory {
    val fragment: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
