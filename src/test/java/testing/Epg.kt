package testing

import androidx.navigation.fragment.NavHostFragment
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.utils.work.DownloadEpgTask
import fr.selleren.domain.entities.Server
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.xtream.XtreamPanelServer
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.hours

/** Today's local noon: the stub panel's "now" for guide tests, so its programmes (now ± 3 h) all fall on today. */
fun todayNoon(): java.time.Instant = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()

/**
 * The program's graph over a clean Realm with a playlist on [panel] (started here), its channels imported
 * as the sync does and, when [withGuide], its XMLTV stored by the guide download (job 51).
 */
fun guidePlaylist(panel: XtreamPanelServer, withGuide: Boolean = true): Profile = runBlocking {
    startAppGraph()
    AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    val port = panel.start(0)
    val servers: ServerRepository = AppInjection.injection.direct.instance()
    val account = servers.attachServer(Credentials("alice", "secret"), Server("127.0.0.1", port, ServerProtocol.HTTP))
    servers.saveServer(
        Profile(
            uuid = "uuid-home", id = 0, syncData = SyncState.NotLinked, name = "Home", hasSeenOnBoarding = true,
            account = account, lastSyncDate = Instant.fromEpochMilliseconds(0), syncInterval = 12.hours,
            isEpgSyncEnabled = true, isChannelsSyncEnabled = true, isMoviesSyncEnabled = false,
            isSeriesSyncEnabled = false, epgSettings = EpgSettings(false, false, null, 0.hours, 3),
        )
    )
    val profile = servers.fetchServers().single()
    val channels: ChannelResolver = AppInjection.injection.direct.instance()
    val categories: fr.selleren.domain.resolvers.CategoriesResolver = AppInjection.injection.direct.instance()
    categories.source.store(profile, categories.source.fetch(true, profile.account))
    channels.source.importFile(channels.source.download(profile, profile.account), profile)
    if (withGuide) DownloadEpgTask(
        RuntimeEnvironment.getApplication(),
        WorkerParameters(
            UUID.randomUUID(), workDataOf("profile_id" to profile.id), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress is reported") },
            ForegroundUpdater { _, _, _ -> error("the download runs in the background") },
        ),
    ).doWork()
    profile
}

/** Starts the launcher activity and lets the splash reach home; returns its navigation host. */
fun startHome(): NavHostFragment {
    val activity = Robolectric.buildActivity(LegacyActivity::class.java).setup().get()
    idleMain()
    return activity.getNavHost()
}

/** The fragment the host shows on top (a dialog destination included). */
val NavHostFragment.top get() = childFragmentManager.fragments.last()

/** Lays this list out on a tall area, so every row of it is bound whatever room its dialog gives it; returns its rows in order. */
fun androidx.recyclerview.widget.RecyclerView.allRows(): List<android.view.View> {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1920, 20000)
    val count = adapter?.itemCount ?: 0
    return (0 until count).map { checkNotNull(findViewHolderForAdapterPosition(it)) { "row $it of $count is not laid out" }.itemView }
}
