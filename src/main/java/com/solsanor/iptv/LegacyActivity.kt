package com.solsanor.iptv

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.ContinueWatchingStore
import app.media.model.Category.CategoryType
import app.nav.NavPath
import app.nav.setMainNavGraph
import com.studio.jplayflix.R
import di.inject
import app.di.AppInjection
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.Logger2
import com.solsanor.iptv.utils.PlaylistImporter

/**
 * The launcher activity: it hosts the main navigation graph (splash first) and stops the background
 * work while it is paused; onCreate starts the start-up jobs (StartupJobs.kt) and the update check in its lifecycle scope.
 */
class LegacyActivity : FragmentActivity() {
    /** Shared by the card rows of the browse screens, so their view holders are reused. */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /** The update download in progress, if any. */
    var updateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            host.navController.setMainNavGraph()
        }
        lifecycleScope.startupJobs(this, application as NexTvApplication)
        // The update check: offers a newer release of the app, if the release host has one.
        lifecycleScope.launch {
            val importer: PlaylistImporter by inject()
            runCatching { checkForUpdate(lazy { importer }) }.onFailure { Logger2.log("UPDATE", throwable = it) }
        }
    }

    /**
     * Keys go first to the destination on screen when it listens for them (home's side menu, the
     * live TV frames...); the keys it leaves go on to the focused view and the back handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val screen = getNavHost().childFragmentManager.primaryNavigationFragment as? View.OnKeyListener
        return screen?.onKey(currentFocus, event.keyCode, event) == true || super.dispatchKeyEvent(event)
    }

    fun getNavHost(): NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    fun navHostFragment(): NavHostFragment = getNavHost()

    fun navigation(): NavHostFragment = getNavHost()

    /**
     * The route a Watch Next deep link asks for: nextv://play?type=movie&movieId= opens the film's details,
     * nextv://play?type=series&episodeId=&seriesId= the episode's series details, when the local store holds
     * the film or episode (the details page can't load any other). Any other intent gives null.
     */
    suspend fun pathFromIntent(intent: Intent?): NavPath? {
        val uri = intent?.data ?: return null
        if (uri.scheme != "nextv" || uri.host != "play") return null
        return when (uri.getQueryParameter("type")) {
            "movie" -> uri.getQueryParameter("movieId")?.toLongOrNull()
                ?.takeIf { id -> stored { instance<MovieResolver>().resolve(id, false) } }
                ?.let { NavPath.VodDetails(it, CategoryType.Movies) }
            "series" -> uri.getQueryParameter("episodeId")?.toLongOrNull()
                ?.takeIf { id -> stored { instance<SeriesResolver>().repository.getEpisode(id) } }
                ?.let { uri.getQueryParameter("seriesId")?.toLongOrNull() }
                ?.let { NavPath.VodDetails(it, CategoryType.Series) }
            else -> null
        }
    }

    /** Whether [find] finds its item in the local store (the store's lookups throw on a missing id). */
    private suspend fun stored(find: suspend DirectDI.() -> Any): Boolean =
        runCatching { AppInjection.injection.direct.find() }.isSuccess

    override fun onPause() {
        super.onPause()
        val workScheduler: ContinueWatchingStore by inject()
        workScheduler.cancel()
    }

    override fun onResume() {
        super.onResume()
        val workScheduler: ContinueWatchingStore by inject()
        workScheduler.reset()
    }
}

/** The host's controller, under the getter name some callers use. */
fun NavHostFragment.getNavController(): NavController = navController
