package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppInjection
import app.episodes.VodDetailsFragment
import app.episodes.VodDetailsHostFragment
import app.media.model.Category.CategoryType
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.nav.NavPath
import app.realm.RealmDatabase
import app.tmdb.tmdbBaseUrl
import app.vod.resolvers.ServerRepository
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.MovieResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import stubs.tmdb.TmdbServer
import stubs.xtream.XtreamPanelServer
import kotlin.time.Duration.Companion.hours

/**
 * The films and series tests' world: the program's graph over a clean Realm, the stub panel and the
 * TMDB stub (the TMDB base pointed at it), and a playlist on the panel whose categories and films are
 * synced as SyncWorker does it (download the list into a file, import it).
 */
class VodWorld {
    val panel = XtreamPanelServer()
    val tmdb = TmdbServer()
    lateinit var profile: Profile

    inline fun <reified T : Any> get(): T = AppInjection.injection.direct.instance()

    fun start(): VodWorld = runBlocking {
        startAppGraph()
        get<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
        tmdbBaseUrl = "http://127.0.0.1:${tmdb.start(0)}/3"
        val servers: ServerRepository = get()
        val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", panel.start(0), ServerProtocol.HTTP))
        servers.saveServer(
            Profile(
                uuid = "uuid-vod", id = 0, syncData = SyncState.NotLinked, name = "Home", hasSeenOnBoarding = true,
                account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
                isEpgSyncEnabled = false, isChannelsSyncEnabled = false, isMoviesSyncEnabled = true,
                isSeriesSyncEnabled = true, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
            )
        )
        profile = servers.fetchServers().single()
        val categories: CategoriesResolver = get()
        categories.source.store(profile, categories.source.fetch(true, profile.account))
        val movies: MovieResolver = get()
        movies.source.importFile(movies.source.download(profile, profile.account), profile)
        this@VodWorld
    }

    fun stop() {
        panel.stop()
        tmdb.stop()
    }
}

/** Polls [read] (idling the main looper) until it gives a non-null value, for up to 30 s (as [idleUntil]: a busy machine is slow). */
fun <T : Any> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "no value in time" }
        Thread.sleep(20)
    }
}

/**
 * Opens the details page of [vodId] ([type]) from this nav host, by its route as a card's click does, and gives its action
 * buttons by their text once its header shows the description that starts with [description] (TMDB's text, the
 * page's last update) and holds its buttons, for up to 90 s (a busy machine is slow).
 */
fun NavHostFragment.openDetails(vodId: Long, type: CategoryType, description: String): Map<String, View> {
    navController.navigate(NavPath.VodDetails(vodId, type).pathText)
    fun buttons(): Map<String, View>? {
        val details = (shown as? VodDetailsHostFragment)?.childFragmentManager?.findFragmentById(R.id.host) as? VodDetailsFragment
        val grid = details?.binding?.verticalGrid
        val actions = grid?.findViewById<ViewGroup>(R.id.actions)
        return if (actions == null || actions.childCount == 0 || grid.findViewById<TextView>(R.id.description)?.text?.startsWith(description) != true) null
        else (0 until actions.childCount).mapNotNull { actions.getChildAt(it).findViewById<TextView>(R.id.button) }.associateBy { it.text.toString() }
    }
    idleUntil(90) { buttons() != null }
    return checkNotNull(buttons()) { "no buttons with the description $description" }
}
