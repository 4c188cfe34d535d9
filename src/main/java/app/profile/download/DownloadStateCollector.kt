package app.profile.download

import android.view.View
import com.solsanor.iptv.utils.onMainThread

/**
 * Collects the blur flag and shows or hides the blur view.
 */
class DownloadStateCollector(
    private val fragment: DownloadFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        onMainThread {
            // The binding is null once the view is destroyed, so a flag collected after that point
            // changes nothing.
            val binding = fragment.binding ?: return@onMainThread
            binding.blurView.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        }
    }
}
