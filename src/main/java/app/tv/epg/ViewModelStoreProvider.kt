/*
 * Returns the hosting activity's ViewModelStore, so view models are kept at activity scope; the
 * fragment must be attached.
 */
package app.tv.epg

import androidx.lifecycle.ViewModelStore
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment

class ViewModelStoreProvider(
    private val fragment: ReplayableChannelsFragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
