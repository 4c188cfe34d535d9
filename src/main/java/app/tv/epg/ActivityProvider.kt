/*
 * Returns the hosting activity's default view-model factory when invoked; the fragment must be
 * attached or requireActivity throws.
 */
package app.tv.epg

import androidx.lifecycle.ViewModelProvider
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment

class ActivityProvider(
    private val fragment: ReplayableChannelsFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
