package com.solsanor.iptv.scenes.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.view.children
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.solsanor.iptv.ui.views.HomeMenuItem
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.playlistName
import com.solsanor.iptv.utils.runOnMainThread
import com.studio.jplayflix.R
import app.ui.LoadingStateSource
import app.ui.resolveThemeAttribute
import app.databinding.HomeMenuBaseBinding
import di.inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import menu.HomeSection
import menu.MenuStateHolder
import app.media.model.Profile
import app.presenters.SearchFragment
import states.EmptyStateFragment
import states.LoadingStateFragment
import ve.a_2
import w0.s_2

class HomeFragment : BindingFragment() {

    private suspend fun MenuStateHolder.restartableJobLauncher() {
        // collectLatest cancels the handling of an older menu state as soon as a newer one
        // arrives, so only the latest sidebar, selection and focus get rendered.
        menuState.collectLatest { (sidebar, selected, focused) ->
            runOnMainThread {
                // The view may already be gone when this runs; return instead of touching a null
                // binding.
                val binding = binding as HomeMenuBaseBinding? ?: return@runOnMainThread
                val isSidebarExpanded = sidebar.isExpanded
                binding.menuLayout.animate()
                    .alpha(if (isSidebarExpanded) 1f else 0.5f)
                    .start()
                binding.blurView.animate()
                    .alpha(if (isSidebarExpanded) 1f else 0f)
                    .start()
                binding.appVersion.visibility = if (isSidebarExpanded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                for (item in binding.menuLayout.children
                    .filterIsInstance<HomeMenuItem>()
                ) {
                    item.isExpanded = isSidebarExpanded
                    item.isItemFocused = focused == item.menuItem
                    item.isItemSelected = selected == item.menuItem
                    // Only an item that is both focused and in an expanded sidebar slides right by
                    // 24dp. Every other item returns to 0.
                    item.animate().setDuration(150).translationX(
                        if (item.isExpanded && item.isItemFocused) item.dpToPx(24) else 0f,
                    ).start()
                    item.textView.setShadowLayer(
                        if (item.isItemFocused) 30f else 0f,
                        0f,
                        0f,
                        Color.WHITE,
                    )
                    // INVISIBLE rather than GONE keeps the label's space in the layout while the
                    // sidebar is collapsed.
                    item.textView.visibility = if (!item.isExpanded) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    item.textView.typeface = if (item.isItemFocused) {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        Typeface.DEFAULT
                    }
                    item.imageView.background.setTint(
                        if (item.isItemSelected) {
                            resolveThemeAttribute(item.context, R.attr.colorSurfaceInverse)
                        } else {
                            a_2.O(s_2.f)
                        },
                    )
                    item.imageView.imageTintList = ColorStateList.valueOf(
                        if (item.isItemSelected) {
                            resolveThemeAttribute(item.context, R.attr.colorOnSurfaceInverse)
                        } else {
                            resolveThemeAttribute(item.context, R.attr.colorSurfaceInverse)
                        },
                    )
                }
            }
        }
    }

    /**
     * The order matters: an empty list asks the user to add a playlist even when a playlist is
     * passed.
     */
    private fun loadingTitle(
        playlist: Profile?,
        playlists: List<Profile>,
    ): String {
        return when {
            playlists.isEmpty() -> getString(R.string.add_a_playlist)
            playlist == null -> getString(R.string.switch_playlist)
            else -> "${getString(R.string.switch_playlist)} (${playlist.playlistName()})"
        }
    }

    /**
     * Posts to the main thread and does nothing if the binding is already null.
     */
    private suspend fun loadingTitle(text: String?) {
        runOnMainThread {
            (binding as HomeMenuBaseBinding?)?.profileItem?.textView?.text = text
        }
    }

    private suspend fun MenuStateHolder.restartableJobsRunner() {
        val utils: LoadingStateSource by inject()
        // combine emits only after every source has emitted at least once, so nothing is shown
        // before all three are known.
        combine(
            menuState,
            utils.isLoadingInitialData,
            profileResolver.value.observeServers(),
        ) { (_, selected), isLoading, playlist ->
            when {
                // Having no playlist takes precedence over loading, so the empty state is shown
                // even while data loads.
                playlist.isEmpty() -> EmptyStateFragment::class
                isLoading -> LoadingStateFragment::class
                else -> when (selected) {
                    // These sections map to null, which filterNotNull drops, so the container
                    // keeps its current fragment.
                    HomeSection.PreSettings,
                    HomeSection.Account,
                    HomeSection.Settings,
                    -> null

                    HomeSection.Search -> SearchFragment::class
                    HomeSection.Home -> MainFragment::class
                    HomeSection.LiveTv -> HomeLiveTvFragment::class
                    HomeSection.Catchup -> ReplayableChannelsFragment::class
                    HomeSection.Movies -> MoviesFragment::class
                    HomeSection.TvShows -> SeriesFragment::class
                }
            }
        }
            .distinctUntilChanged()
            .filterNotNull()
            .collectLatest { fragment ->
                // Navigate only when the container does not already show this fragment class
                if (childFragmentManager.findFragmentById(R.id.fragmentContainer)
                        ?.let { it::class != fragment } != false
                ) {
                    // navigator.show is called on the main thread.
                    runOnMainThread {
                        navigator.show(fragment)
                    }
                }
            }
    }
}
