/*
 * Holds the state behind initial data loading. loading names the sync source whose data is loaded,
 * and isLoadingInitialData reports whether sync work for that source is running. Three request
 * flows carry timestamps of refresh, retry and cancel requests to their collectors.
 * selectedProfile returns the same flow object as loading, so writing to either one changes both.
 */
package app.ui

import di.inject
import app.media.model.SyncSource
import app.core.ContinueWatchingStore
import com.solsanor.iptv.StateUtils
import com.solsanor.iptv.utils.work.AndroidWorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import androidx.work.WorkInfo
import kotlinx.datetime.Instant as Date2

open class InitialDataStateHolder : StateUtils {
    override val loading: MutableStateFlow<SyncSource?> = MutableStateFlow(null)
    /**
     * An extra buffer of one lets tryEmit succeed for one pending value while collectors are still
     * busy; with no collectors, the value is dropped.
     */
    override val refreshRequests = MutableSharedFlow<Date2>(extraBufferCapacity = 1)
    override val retryRequests = MutableSharedFlow<Date2>(extraBufferCapacity = 1)
    override val cancelRequests = MutableSharedFlow<Date2>(extraBufferCapacity = 1)
    /** The selected profile: the one whose data is loaded. */
    val selectedProfile: MutableStateFlow<SyncSource?> get() = loading

    override val isLoadingInitialData: Flow<Boolean>
        get() {
            // Each read of this property builds a new flow, and the injected store must be an
            // AndroidWorkManager or the cast throws.
            val wm: ContinueWatchingStore by inject()
            val works =
                (wm as AndroidWorkManager)
                    .observeSyncWorkInfos()
                    .onStart {
                        // Starting with an empty list makes the flow report false at once, before
                        // the first work infos arrive.
                        emit(emptyList())
                    }
            // A new source cancels the watch on the previous one; e.g. RUNNING work tagged for the
            // source gives true, while ENQUEUED work gives false.
            return loading.flatMapLatest { source ->
                if (source == null) flowOf(false)
                else {
                    val tag = ContinueWatchingStore.SyncTask.Tags.tagOf(
                        ContinueWatchingStore.SyncTask.ForSource(source)
                    )
                    // Loading while any sync work carrying this source's tag is running
                    works.mapLatest { workInfos ->
                        workInfos.any { workInfo ->
                            workInfo.state == WorkInfo.State.RUNNING && workInfo.tags.contains(tag)
                        }
                    }
                }
            }
        }
}
