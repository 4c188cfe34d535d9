package com.solsanor.iptv.scenes.tabs

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.StateUtils
import com.solsanor.iptv.databinding.FragmentHomeBinding
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnUi
import com.google.android.gms.internal.measurement.i2_2
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.ProfileResolver
import fr.selleren.domain.utils.PreferencesHelper
import home.DrawerState
import home.HomeViewModel
import home.MenuItemType
import home.PreSettingsJob
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import nav.navigateTo
import org.kodein.di.instance
import resolvers.EventsResolver

class HomeFragment :
    BindingFragment<FragmentHomeBinding>(BindingInflater), View.OnKeyListener {

    private var lastKeyEvent: KeyEvent? = null
    private val loadingState: MutableStateFlow<Boolean> = i2_2.c(false)

    private val appState: StateUtils by injection.di.instance()
    private val profileResolver: ProfileResolver by injection.di.instance()
    val viewModel: HomeViewModel by activityViewModels()
    private val helper: PreferencesHelper by injection.di.instance()


    /**
     * Each menu view takes its label and the menu item it reports when chosen.
     */
    override fun FragmentHomeBinding.setupMenuItems() {
        searchMenu.apply {
            textView.text = getString(R.string.switch_playlist)
            setAssociedMenuItem(MenuItemType.PreSettings)
        }

        preferencesMenu.apply {
            textView.text = getString(R.string.search)
            setAssociedMenuItem(MenuItemType.Search)
        }

        logoutMenu.apply {
            textView.text = getString(R.string.home)
            setAssociedMenuItem(MenuItemType.Home)
        }
        tvChannelsMenu.apply {
            textView.text = getString(R.string.live_tv)
            setAssociedMenuItem(MenuItemType.LiveTv)
        }
        catchupMenu.apply {
            textView.text = getString(R.string.epg) +" / "+ getString(R.string.replay)
            setAssociedMenuItem(MenuItemType.Catchup)
        }
        moviesMenu.apply {
            textView.text = getString(R.string.movies)
            setAssociedMenuItem(MenuItemType.Movies)
        }
        tvShowsMenu.apply {
            textView.text = getString(R.string.series)
            setAssociedMenuItem(MenuItemType.TvShows)
        }
        settingsMenu.apply {
            textView.text = getString(R.string.settings)
            setAssociedMenuItem(MenuItemType.Settings)
        }
        // The black-to-transparent gradient darkens the left edge behind the drawer.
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
            loadingState.collectLatest { show ->
                val homeBinding = binding ?: return@collectLatest
                runOnUi {
                    // Animating a view that has just been torn down may throw; failures are
                    // swallowed so the collector keeps running.
                    runCatching {
                        homeBinding.loadingAnimation.animate().setDuration(250).scaleY(if (show) 1f else 0.8f)
                            .scaleX(if (show) 1f else 0.8f).alpha(if (!show) 0f else 1f).start()
                    }
                }
                // The animation stays visible for two seconds, then the flag falls back to false;
                // collectLatest cancels this wait if a new value arrives first.
                delay(2000)
                loadingState.value = false
            }
        }

        scope.launch(Dispatchers.IO, block = HomeFragmentMenuItemsJob(homeViewModel, this))
        scope.launch(Dispatchers.Default, block = HomeFragmentLaunchRestartableJobsClosure3(homeViewModel, this))


        scope.launch(Dispatchers.Default) {
            combine(
                appState.stateFlow(),
                profileResolver.profiles(),
                HomeFragmentProfilesCombiner(this@HomeFragment),
            ).distinctUntilChanged()
                .collectLatest(HomeFragmentProfilesCollector(this@HomeFragment))
        }

        scope.launch(Dispatchers.IO) {
            val resolver: EventsResolver by injection.di.instance()
            resolver.events()
                .collectLatest(HomeFragmentResolverEventsCollector(this@HomeFragment))
        }
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {

        val current = viewModel.state.value

        // With the drawer closed, keys go first to the child fragment in the container; only
        // unhandled Back presses are dealt with here.
        if (!current.drawer.open) {
            val result = childFragmentManager
                .findFragmentById(R.id.fragmentContainer) as? View.OnKeyListener

            if (result?.onKey(view, keyCode, event) == true) return true

            if (event.keyCode == KeyEvent.KEYCODE_BACK) {

                // With no earlier event the current one stands in, so the first Back after start
                // can only pair with itself.
                val lastEvent = lastKeyEvent ?: event

                lastKeyEvent = event

                // A long press on Back leaves the activity at once, whatever the exit mode.
                if (event.isLongPress) {
                    activity?.finish()
                    return true
                }

                // Only the release of Back acts; the press is consumed so the key never reaches
                // the system.
                if (i2_2.J(event)) {

                    // A key-down followed by the key-up of the same key
                    val isDoubleKeyDown =
                        lastEvent.keyCode == event.keyCode &&
                                i2_2.H(lastEvent) &&
                                i2_2.J(event)

                    if (isDoubleKeyDown) {

                        // In any exit mode other than a simple click, the first complete Back
                        // press only shows the loading animation instead of leaving.
                        if (helper.getExitMode() == PreferencesHelper.ExitMode.SimpleClick) {
                            activity?.finish()
                        } else {
                            loadingState.value = true
                        }
                    }
                }

                return true
            }

            // Any other unhandled key falls through to the default handling.
            return false
        }

        // Drawer is open: keys move through and pick the menu items
        val drawerLastEvent = lastKeyEvent ?: event
        lastKeyEvent = event

        val doubleDown =
            drawerLastEvent.keyCode == event.keyCode &&
                    i2_2.H(drawerLastEvent) &&
                    i2_2.J(event)

        val currentPosition = current.selected

        when (keyCode) {

            KeyEvent.KEYCODE_BACK -> {

                // Back while the drawer is open is always consumed, but only closes the drawer on
                // a down followed by an up of the same key; the focused item is reset to the
                // selected one.
                if (!doubleDown) return true

                viewModel.state.value = current.copy(
                    drawer = DrawerState(false),
                    current = currentPosition
                )
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {


                // Up and Down move the focus once per press, on the key-down; the release is
                // consumed without effect.
                if (i2_2.J(event)) return true

                viewModel.state.value =
                    current.copy(
                        current = current.current - 1
                    )
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {


                if (i2_2.J(event)) return true

                viewModel.state.value =
                    current.copy(
                        current = current.current + 1
                    )
                return true
            }


            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {

                if (!doubleDown) return true

                when (current.current) {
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
                        navigateTo(findNavController(), NavPath.Settings, EmptyNavOptionsBlock)
                    }

                    MenuItemType.Account -> {
                        viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = HomeFragmentSignOutOrNavigateToAuthClosure(this, current)
                        )
                    }

                    else -> {
                        // Any other item closes the drawer and becomes the selected entry.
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

                if (!doubleDown) return true

                viewModel.state.value = current.copy(
                    drawer = DrawerState(false),
                    current = currentPosition
                )

                return true
            }

            else -> {
                // While the drawer is open every other key is consumed, so nothing behind the
                // drawer reacts.
                return true
            }
        }


    }

}
