/*
 * Acts as a suspend function of a coroutine scope, which it leaves unused, and switches to the
 * main context before navigating to the "playlists" route.
 */
package home

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope

/** The playlist menu item: opens the playlists dialog. */
class PreSettingsJob(private val fragment: Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withMainContext { fragment.findNavController().navigate("playlists") }
    }
}
