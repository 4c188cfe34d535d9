package testing

import androidx.navigation.fragment.NavHostFragment
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.AppInjection
import app.media.model.Profile
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.utils.work.DownloadEpgTask
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.xtream.XtreamPanelServer
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executors

/** Today's local noon: the stub panel's "now" for guide tests, so its programmes (now ± 3 h) all fall on today. */
fun todayNoon(): java.time.Instant = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()

/**
 * [livePlaylist]'s playlist on [panel] (started there) and, when [withGuide], its XMLTV stored by the guide
 * download.
 */
fun guidePlaylist(panel: XtreamPanelServer, withGuide: Boolean = true): Profile = runBlocking {
    livePlaylist(panel)
    val profile = AppInjection.injection.direct.instance<ServerRepository>().fetchServers().single()
    // The guide store outlives a test like the main one: programmes an earlier test placed around another "now" go.
    AppInjection.injection.direct.instance<RealmDatabase>().epgDatabase.executeTransaction { it.deleteAll() }
    if (withGuide) downloadEpgTask(profile.id).doWork()
    profile
}

/** The guide download worker for the playlist [profileId], as WorkManager would start it. */
fun downloadEpgTask(profileId: Long) = DownloadEpgTask(
    RuntimeEnvironment.getApplication(),
    WorkerParameters(
        UUID.randomUUID(), workDataOf("profile_id" to profileId), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
        WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> error("no progress is reported") },
        ForegroundUpdater { _, _, _ -> error("the download runs in the background") },
    ),
)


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
