/*
 * On every global focus change, writes whether the groups list holds focus into focusedFlow;
 * nothing happens while the fragment's binding is null.
 */
package app.tv.epg

import android.view.View
import android.view.ViewTreeObserver
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment

class ReplayFocusListener(
    private val fragment: ReplayableChannelsFragment,
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        fragment.binding?.let {
            fragment.focusedFlow.value = it.groups.hasFocus()
        }
    }
}
