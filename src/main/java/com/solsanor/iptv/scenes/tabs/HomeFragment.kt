/*
 * Drives a TV home screen: a side menu drawer steered by remote keys, and a child container whose
 * fragment follows the chosen menu section, the playlist list and the initial-load flag. Menu
 * navigation goes through the activity-scoped view model's state. onKey copies that state with a
 * new focused entry, selected entry or drawer flag. The menuState collector redraws the menu from
 * it, while restartableJobsRunner maps it to a fragment class and shows that class in the
 * container. onKey and the loading collector share loadingState, and onKey keeps the previous key
 * event so a key-up can be matched against the key-down before it.
 */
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
import home.MenuItemType as HomeSection
import home.HomeViewModel as MenuStateHolder
import app.media.model.Profile
import app.presenters.SearchFragment
import states.EmptyStateFragment
import states.LoadingStateFragment
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.StateUtils
import app.databinding.HomeMenuBaseBinding as FragmentHomeBinding
import com.solsanor.iptv.utils.runOnMainThread as runOnUi
import app.vod.resolvers.ServerRepository as ProfileResolver
import app.core.AppPreferences as PreferencesHelper
import home.DrawerState
import home.HomeViewModel
import home.MenuItemType
import home.PreSettingsJob
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.NavigationKt.navigate as navigateTo
import org.kodein.di.instance
import auth.AuthResolver as EventsResolver

/**
 * Gets its view binding through BindingInflater and handles remote keys as a View.OnKeyListener,
 * offering them to the child fragment only while the drawer is closed.
 */
class HomeFragment :
    BindingFragment<FragmentHomeBinding>(BindingInflater), View.OnKeyListener {

    /**
     * Previous key event seen by onKey; a key-up counts as a complete press only when this holds a
     * key-down of the same key code. While the drawer is closed it is updated only for BACK keys
     * the child fragment did not consume.
     */
    private var lastKeyEvent: KeyEvent? = null
    /**
     * True while the loading animation should be visible; onKey raises it on a back press outside
     * SimpleClick exit mode, and the collector in launchRestartableJobs lowers it two seconds
     * later.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val appState: StateUtils by injection.di.instance()
    private val profileResolver: ProfileResolver by injection.di.instance()
    /**
     * Scoped to the host activity, so this state is shared with the activity rather than tied to
     * this fragment's view.
     */
    val viewModel: HomeViewModel by activityViewModels()
    private val helper: PreferencesHelper by injection.di.instance()


    /**
     * Runs once the binding exists: pairs each menu view with a label and a section value, then
     * paints a left-to-right black-to-transparent gradient behind the image.
     */
    override fun FragmentHomeBinding.onBindingCreated() {
        searchMenu.apply {
            textView.text = getString(R.string.switch_playlist)
            associedMenuItem = MenuItemType.PreSettings
        }

        preferencesMenu.apply {
            textView.text = getString(R.string.search)
            associedMenuItem = MenuItemType.Search
        }

        logoutMenu.apply {
            textView.text = getString(R.string.home)
            associedMenuItem = MenuItemType.Home
        }
        tvChannelsMenu.apply {
            textView.text = getString(R.string.live_tv)
            associedMenuItem = MenuItemType.LiveTv
        }
        catchupMenu.apply {
            textView.text = getString(R.string.epg) +" / "+ getString(R.string.replay)
            associedMenuItem = MenuItemType.Catchup
        }
        moviesMenu.apply {
            textView.text = getString(R.string.movies)
            associedMenuItem = MenuItemType.Movies
        }
        tvShowsMenu.apply {
            textView.text = getString(R.string.series)
            associedMenuItem = MenuItemType.TvShows
        }
        settingsMenu.apply {
            textView.text = getString(R.string.settings)
            associedMenuItem = MenuItemType.Settings
        }
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.BLACK, Color.TRANSPARENT)
        )
        ivGradientImage.background = gradientDrawable
        itemLogo.text="ACME TV TV"
    }

    @SuppressLint("SetTextI18n")
    override fun launchRestartableJobs(scope: CoroutineScope) {
        val homeViewModel = viewModel
        // Loading state
        scope.launch(Dispatchers.Default) {
            // collectLatest cancels the running block when a new value arrives, so a second true
            // during the two-second wait restarts the wait; after it the value drops to false,
            // which runs the block once more to fade the animation out.
            loadingState.collectLatest { show ->
                val homeBinding = binding ?: return@collectLatest
                runOnUi {
                    // runCatching keeps any exception from the animator inside this block.
                    runCatching {
                        // Shown means scale 1 and alpha 1, hidden means scale 0.8 and alpha 0,
                        // both over 250 ms.
                        homeBinding.loadingAnimation.animate().setDuration(250).scaleY(if (show) 1f else 0.8f)
                            .scaleX(if (show) 1f else 0.8f).alpha(if (!show) 0f else 1f).start()
                    }
                }
                delay(2000)
                loadingState.value = false
            }
        }

        scope.launch(Dispatchers.IO, block = HomeFragmentMenuItemsJob(homeViewModel, this))
        scope.launch(Dispatchers.Default, block = HomeFragmentLaunchRestartableJobsClosure3(homeViewModel, this))


        scope.launch(Dispatchers.Default) {
            // Each change of the loading flag or the server list is merged by
            // HomeFragmentProfilesCombiner, and distinctUntilChanged drops an equal merged value
            // before the collector sees it.
            combine(
                appState.loading,
                profileResolver.observeServers(),
                HomeFragmentProfilesCombiner(this@HomeFragment),
            ).distinctUntilChanged()
                .collectLatest(HomeFragmentProfilesCollector(this@HomeFragment))
        }

        scope.launch(Dispatchers.IO) {
            val resolver: EventsResolver by injection.di.instance()
            // collectLatest stops handling an older event as soon as a newer one arrives.
            resolver.events()
                .collectLatest(HomeFragmentResolverEventsCollector(this@HomeFragment))
        }
    }

    /**
     * Returns true to consume the key. With the drawer closed, the child fragment in the container
     * gets the key first; after that only BACK is handled here and other keys return false. With
     * the drawer open every key is consumed and steers the menu.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {

        val current = viewModel.state.value

        if (!current.drawer.open) {
            // The child is consulted only if it implements View.OnKeyListener; otherwise the cast
            // yields null and the check below fails.
            val result = childFragmentManager
                .findFragmentById(R.id.fragmentContainer) as? View.OnKeyListener

            if (result?.onKey(view, keyCode, event) == true) return true

            if (event.keyCode == KeyEvent.KEYCODE_BACK) {

                // With no earlier event the current one stands in, so a lone key-up cannot match a
                // key-down.
                val lastEvent = lastKeyEvent ?: event

                lastKeyEvent = event

                // A long-pressed BACK ends the activity without waiting for the key-up.
                if (event.isLongPress) {
                    activity?.finish()
                    return true
                }

                // Example: DOWN(BACK) is stored and returns true; the next UP(BACK) finds that
                // DOWN in lastEvent and counts as one complete press.
                if ((event.action == KeyEvent.ACTION_UP)) {

                    // A key-down followed by the key-up of the same key
                    val isDoubleKeyDown =
                        lastEvent.keyCode == event.keyCode &&
                                (lastEvent.action == KeyEvent.ACTION_DOWN) &&
                                (event.action == KeyEvent.ACTION_UP)

                    if (isDoubleKeyDown) {

                        // SimpleClick finishes at once; any other mode only raises loadingState,
                        // which shows the loading animation for two seconds.
                        if (helper.exitMode() == PreferencesHelper.ExitMode.SimpleClick) {
                            activity?.finish()
                        } else {
                            loadingState.value = true
                        }
                    }
                }

                // BACK is always consumed on this branch, whether or not anything happened.
                return true
            }

            return false
        }

        // Drawer is open: keys move through and pick the menu items
        val drawerLastEvent = lastKeyEvent ?: event
        lastKeyEvent = event

        val doubleDown =
            drawerLastEvent.keyCode == event.keyCode &&
                    (drawerLastEvent.action == KeyEvent.ACTION_DOWN) &&
                    (event.action == KeyEvent.ACTION_UP)

        // The selected section; closing the drawer resets the focused entry to it, so focus
        // returns to the section being shown.
        val currentPosition = current.selected

        when (keyCode) {

            KeyEvent.KEYCODE_BACK -> {

                // Acts only on the key-up that completes a press; the key-down is swallowed.
                if (!doubleDown) return true

                viewModel.state.value = current.copy(
                    drawer = DrawerState(false),
                    current = currentPosition
                )
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {


                // Moves on key-down only, so each repeated key-down from a held key steps again;
                // the key-up is swallowed.
                if ((event.action == KeyEvent.ACTION_UP)) return true

                viewModel.state.value =
                    current.copy(
                        current = current.current - 1
                    )
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {


                // Same as DPAD_UP, one step the other way.
                if ((event.action == KeyEvent.ACTION_UP)) return true

                viewModel.state.value =
                    current.copy(
                        current = current.current + 1
                    )
                return true
            }


            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {

                // Acts on the completing key-up, like BACK.
                if (!doubleDown) return true

                when (current.current) {
                    // Switching playlists keeps the selected section and runs PreSettingsJob on
                    // the fragment's lifecycle scope rather than the view's.
                    MenuItemType.PreSettings -> {
                        viewModel.state.value = current.copy(
                            drawer = DrawerState(false),
                            current = currentPosition
                        )
                        lifecycleScope.launch(Dispatchers.IO, block = PreSettingsJob(this))
                    }

                    MenuItemType.Settings -> {
                        viewModel.state.value = current.copy(
                            drawer = DrawerState(false),
                            current = currentPosition
                        )
                        // The drawer state is closed before navigating; the selected section is
                        // left as it was.
                        navigateTo(findNavController(), NavPath.Settings, EmptyNavOptionsBlock)
                    }

                    MenuItemType.Account -> {
                        // Only this branch leaves the drawer state as it is; the closure receives
                        // the current state.
                        viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = HomeFragmentSignOutOrNavigateToAuthClosure(this, current)
                        )
                    }

                    else -> {
                        // The focused entry becomes the selected one, which restartableJobsRunner
                        // maps to the fragment class shown in the container.
                        viewModel.state.value = current.copy(
                            drawer = DrawerState(false),
                            selected = current.current
                        )
                        return true
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                // RIGHT closes the drawer on the completing key-up and restores focus to the
                // selected entry, as BACK does.
                if (!doubleDown) return true

                viewModel.state.value = current.copy(
                    drawer = DrawerState(false),
                    current = currentPosition
                )

                return true
            }

            else -> {
                // Any other key is consumed so it goes no further while the drawer is open.
                return true
            }
        }


    }


    /**
     * Redraws the menu for each menuState value, destructured into sidebar, selected and focused
     * entries. A collapsed sidebar dims the menu to half alpha and hides the blur and the version
     * label, and each HomeMenuItem child is restyled from whether it is focused or selected.
     */
    internal suspend fun MenuStateHolder.restartableJobLauncher() {
        menuState.collectLatest { (sidebar, selected, focused) ->
            runOnMainThread {
                // Binding is null once the view is gone, and the redraw is then skipped.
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
                // Only HomeMenuItem children are restyled; other views in menuLayout are left
                // alone.
                for (item in binding.menuLayout.children
                    .filterIsInstance<HomeMenuItem>()
                ) {
                    item.isExpanded = isSidebarExpanded
                    item.isItemFocused = focused == item.menuItem
                    item.isItemSelected = selected == item.menuItem
                    // The focused item slides 24 dp right, and only while expanded; every other
                    // item returns to 0.
                    item.animate().setDuration(150).translationX(
                        if (item.isExpanded && item.isItemFocused) item.dpToPx(24) else 0f,
                    ).start()
                    item.textView.setShadowLayer(
                        if (item.isItemFocused) 30f else 0f,
                        0f,
                        0f,
                        Color.WHITE,
                    )
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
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
                    // A selected item gets an inverse-surface background and an on-inverse icon
                    // tint; other items get a transparent background and an inverse-surface icon
                    // tint.
                    item.imageView.background.setTint(
                        if (item.isItemSelected) {
                            resolveThemeAttribute(item.context, R.attr.colorSurfaceInverse)
                        } else {
                            Color.TRANSPARENT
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
     * Example: no playlists gives the add-a-playlist text, playlists with none chosen give the
     * switch text alone, and a chosen playlist appends its name in parentheses. An empty list wins
     * even when playlist is non-null.
     */
    internal fun loadingTitle(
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
     * Sets the profile item's label on the main thread; null text clears it, and nothing happens
     * when the binding is gone.
     */
    internal suspend fun loadingTitle(text: String?) {
        runOnMainThread {
            (binding as HomeMenuBaseBinding?)?.profileItem?.textView?.text = text
        }
    }

    /**
     * Chooses the container's fragment from menu state, the initial-load flag and the server list,
     * and shows it via navigator. An empty list shows EmptyStateFragment even while loading, then
     * loading shows LoadingStateFragment, and only after both checks does the selected section
     * count.
     */
    internal suspend fun MenuStateHolder.restartableJobsRunner() {
        val utils: LoadingStateSource by inject()
        combine(
            menuState,
            utils.isLoadingInitialData,
            profileResolver.observeServers(),
        ) { (_, selected), isLoading, playlist ->
            when {
                playlist.isEmpty() -> EmptyStateFragment::class
                isLoading -> LoadingStateFragment::class
                else -> when (selected) {
                    // These sections map to null, which filterNotNull drops, so the container
                    // keeps whatever it showed before.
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
                    // When the container is empty the check yields null, which is not false, so
                    // the first fragment is shown.
                    runOnMainThread {
                        navigator.show(fragment)
                    }
                }
            }
    }
}
