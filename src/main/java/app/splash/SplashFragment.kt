/*
 * Shows the splash scene as Compose content inside a fragment. It passes the scene the host
 * activity, cast to LegacyActivity, and this fragment's navigation controller.
 */
package app.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.splash.SplashScreen

@SuppressLint("CustomSplashScreen")
class SplashFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The cast throws if the host activity is not a LegacyActivity.
                SplashScreen(
                    legacyActivity = requireActivity() as LegacyActivity,
                    navController = navController,
                )
            }
        }
    }
}
