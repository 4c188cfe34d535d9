/*
 * Takes a text result for the group details page and launches editGroupLambda with it in the
 * fragment's lifecycleScope.
 */
package app.captions

import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import kotlinx.coroutines.launch

class ResultHandler(private val fragment: GroupDetailsFragment) : (String) -> Unit {
    override fun invoke(result: String) {
        fragment.lifecycleScope.launch {
            editGroupLambda(fragment, result)
        }
    }
}
