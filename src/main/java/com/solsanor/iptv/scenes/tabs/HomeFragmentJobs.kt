package com.solsanor.iptv.scenes.tabs

import androidx.fragment.app.Fragment
import app.media.model.Profile
import com.studio.jplayflix.R
import home.HomeState
import home.HomeViewModel
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

/** Draws the side menu (expanded or not, selected and focused items) for each menu state. */
class HomeFragmentMenuItemsJob(
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(fragment) { viewModel.restartableJobLauncher() }
}

/** Shows, in the fragment container, the section that the menu state, the playlists and the loading state call for. */
class HomeFragmentLaunchRestartableJobsClosure3(
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(fragment) { viewModel.restartableJobsRunner() }
}

/** The playlist entry's label, from the playlist being loaded and all the playlists. */
class HomeFragmentProfilesCombiner(
    private val fragment: HomeFragment,
) : suspend (Profile?, List<Profile>) -> String {
    override suspend fun invoke(playlist: Profile?, playlists: List<Profile>): String =
        fragment.loadingTitle(playlist, playlists)
}

/** Puts the playlist entry's label on screen. */
class HomeFragmentProfilesCollector(
    private val fragment: HomeFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(title: String) = fragment.loadingTitle(title)
}

/** The account entry: signed out, it leads to sign-in; signed in, to the settings. */
class HomeFragmentSignOutOrNavigateToAuthClosure(
    private val fragment: HomeFragment,
    private val state: HomeState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SignOutOrNavigateCoroutine(fragment, state).run()
}

/** Swaps the fragment shown in the home screen's container. */
class HomeChildNavigator(private val fragment: Fragment) {
    fun show(section: KClass<out Fragment>) {
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, section.java, null)
            .commit()
    }
}

internal val HomeFragment.navigator: HomeChildNavigator get() = HomeChildNavigator(this)
