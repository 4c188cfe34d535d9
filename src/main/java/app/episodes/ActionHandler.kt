package app.episodes

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import app.media.model.Category
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navPathViewModels
import app.nav.navigate
import com.solsanor.iptv.scenes.vod_details.VodDetailsAction
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Movie

/**
 * What the action buttons of the details page do (onActionClick of VodActionAdapter): the watch
 * buttons open the player, Episodes opens the episode list over the details, OtherSources opens
 * the quick preview that lists the other sources, the watchlist button toggles the favourite,
 * Retry reports bad metadata, and the trailer and "other app" buttons hand a URL to another app.
 */
class ActionHandler(private val fragment: VodDetailsFragment) : (VodDetailsAction) -> Unit {

    private val viewModel: VodDetailsViewModel by fragment.navPathViewModels<VodDetailsViewModel, NavPath.VodDetails>()

    override fun invoke(action: VodDetailsAction) {
        val vod = viewModel.resultState.value?.getOrNull() ?: return
        val type = if (vod is Movie) Category.CategoryType.Movies else Category.CategoryType.Series
        when (action) {
            // Watch and Resume keep the stored progress; Restart starts from the beginning.
            VodDetailsAction.Close -> play(type, vod.id, withPlayback = true)
            VodDetailsAction.Share -> play(type, vod.id, withPlayback = true)
            VodDetailsAction.Refresh -> play(type, vod.id, withPlayback = false)
            is VodDetailsAction.WatchEpisode ->
                play(Category.CategoryType.Series, action.episode.id, withPlayback = true)
            is VodDetailsAction.Episodes -> {
                val host = fragment.parentFragmentManager
                host.commit {
                    setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    replace(R.id.host, EpisodesFragment::class.java, null)
                    // The entry's name is the title VodDetailsHostFragment shows while it is on top.
                    addToBackStack(vod.name)
                }
            }
            is VodDetailsAction.OtherSources ->
                fragment.findNavController().navigate(NavPath.VodPreview(vod.id, type), EmptyNavOptionsBlock)
            is VodDetailsAction.ToggleFavorite -> viewModel.toggleFavorite(!action.isFavorite)
            VodDetailsAction.Retry -> viewModel.reportBadMetaData()
            is VodDetailsAction.SeeTrailer -> open(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            is VodDetailsAction.OpenWithOtherApp ->
                open(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(action.url), "video/*"))
        }
    }

    private fun play(type: Category.CategoryType, vodId: Long, withPlayback: Boolean) {
        fragment.findNavController().navigate(NavPath.VodPlayer(type, vodId, withPlayback), EmptyNavOptionsBlock)
    }

    private fun open(intent: Intent) {
        try {
            fragment.requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), "No app found ", Toast.LENGTH_SHORT).show()
        }
    }
}
