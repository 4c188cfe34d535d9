package widgets

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.profile.download.SelectFiltersJob
import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [kind] selects the action and [owner] must be the
 * matching screen. Kind 1: the filters screen's "select all".
 */
class KindClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val fragment = owner as FiltersFragment
                // Ignored while the filters are still loading or saving.
                if (fragment.loadingState.value) return
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    SelectFiltersJob(fragment)()
                }
            }
        }
    }
}
