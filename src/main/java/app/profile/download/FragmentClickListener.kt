/*
 * Click handler for DownloadFragment. Type 0 flips the view model's firstDownloadOption, and any
 * other type starts the download. Both do nothing while downloadingState is true.
 */
package app.profile.download

import kotlinx.coroutines.Dispatchers
import com.solsanor.iptv.scenes.create_profile.fragments.startDownload
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FragmentClickListener(private val fragment: DownloadFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {
            0 -> if (!fragment.downloadingState.value) {
                val viewModel = fragment.getViewModel()
                viewModel.firstDownloadOption.value = !fragment.getViewModel().firstDownloadOption.value
            }

            else -> {
                if (fragment.downloadingState.value){
                    return
                }
                // Launched in the view's lifecycle scope, so the download coroutine is cancelled
                // when the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.startDownload()
                }
            }
        }
    }
}
