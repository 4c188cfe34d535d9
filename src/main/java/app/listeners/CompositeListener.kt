/*
 * Bundles many unrelated single-method callbacks into one class whose constructor pair decides the
 * behaviour: kind picks a branch inside the methods that switch on it, and target is cast to the
 * type that branch expects. Key handling (c) and selection handling (f) route focus and selected
 * values into fragments, invoke and execute serve listener dispatch and background tasks, and
 * register, e, onNativeComponentReady and transform never read kind at all. No state is kept apart
 * from the two constructor values. Pairing a kind with a target of another type fails with
 * ClassCastException at the cast, not at construction.
 */
package app.listeners

import android.util.Log
import android.view.KeyEvent
import androidx.leanback.widget.b_2
import androidx.leanback.widget.m_2
import androidx.leanback.widget.q_2
import app.analytics.PlayerAnalyticsListener
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.live_tv.fragments.NavLessInputDialog.Launcher
import app.crashlog.DeferredHandlerProxy
import app.deferred.DeferredValue
import app.deferred.ValueProvider
import app.domain.ChannelSet
import app.episodes.EpisodesFragment
import app.episodes.SeasonSelectionHandler
import app.events.ListenerList
import app.logevents.BufferingEventSource
import app.logevents.EventHandler
import app.logevents.EventSource
import app.media.MediaEvents
import app.media.MediaInfo
import app.nativecomponent.NativeComponent
import app.nativecomponent.NativeComponentProxy
import app.player.PlaybackEvents
import app.player.PlaybackState
import app.scheduling.StartupScheduler
import app.storage.EventStore
import app.sync.SyncGuard
import app.tasks.TaskRunner
import com.solsanor.iptv.scenes.catchup.CatchupFragment
import com.solsanor.iptv.scenes.catchup.CatchupViewModel
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.google.android.gms.internal.measurement.i2_2
import io.realm.DynamicRealmObject
import io.realm.f1_2

/**
 * One implementation shared by several single-method callbacks: [kind] selects
 * which callback body runs and [target] is the object that body acts on.
 */
class CompositeListener(
    val kind: Int,
    val target: Any?,
) : DoubleTransform,
    q_2,
    b_2.e_2,
    MediaEvents.Callback,
    SyncGuard.Section,
    ListenerList.Event,
    TaskRunner.Task,
    EventSource,
    DeferredValue.ReadyHandler,
    f1_2.c_2 {
    override fun register(listener: EventHandler) {
        // The lock on the proxy is held across both the pendingHandlers update and the
        // registration, so code that also locks the proxy sees the two steps together.
        val t = target as DeferredHandlerProxy
        synchronized(t) {
            val baseDataSource = t.source
            // A buffering source also gets the handler recorded in pendingHandlers; every source,
            // buffering or not, then receives the registration below.
            if (baseDataSource is BufferingEventSource) {
                t.pendingHandlers.add(listener)
            }

            baseDataSource.register(listener)
        }
    }

    override fun c(event: KeyEvent): Boolean {
        // Kinds 2, 4 and 5 have their own branches and any other kind is treated as a
        // SeriesFragment target. Each branch returns true only when it takes the key, and false
        // otherwise.
        when (kind) {
            2 -> {
                val fragment = target as VerticalNavFragment
                // Only a right press that also satisfies i2_2.H moves the column state to
                // Categories; this branch still returns false, so the event is never reported as
                // taken.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && i2_2.H(event)) {
                    fragment.focusedColumn.value = VerticalNavFragment.NavColumn.Categories
                }
                return false
            }

            4 -> {
                val fragment = target as HomeLiveTvFragment
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val binding = fragment.binding
                    // Finds the row at the bottom grid's selected position and reaches its inner
                    // grid; any null step or wrong type makes num null and the key falls through
                    // to false.
                    val item =
                        binding?.bottomGrid?.let { grid ->
                            grid.G(
                                grid.selectedPosition,
                            ) as? m_2.d
                        }?.W
                    val myListRowViewHolder = item as? MyListRowViewHolder
                    val binding2 = myListRowViewHolder?.binding
                    val num = binding2?.grid?.selectedPosition
                    // Only a selection at or before index 0 in the inner row counts, so a left
                    // press at the first item hands focus to rightGrid instead of moving within
                    // the row. For example, num 0 passes and num 3 does not.
                    if ((num != null) && (num <= 0)) {
                        if (i2_2.H(event)) {
                            val binding3 = fragment.binding
                            val playerView = binding3?.rightGrid
                            if (playerView != null) {
                                playerView.requestFocus()
                                return true
                            } else {
                                return true
                            }
                        }
                    }
                }

                return false
            }

            // Follows the same steps as kind 4, but for MoviesFragment, reading bottomList and
            // sending focus to middleList.
            5 -> {
                val fragment = target as MoviesFragment
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val binding = fragment.binding
                    val item =
                        binding?.bottomList?.let { grid ->
                            grid.G(
                                grid.selectedPosition,
                            ) as? m_2.d
                        }?.W
                    val myListRowViewHolder = item as? MyListRowViewHolder
                    val binding2 = myListRowViewHolder?.binding
                    val num = binding2?.grid?.selectedPosition
                    if ((num != null) && (num <= 0)) {
                        if (i2_2.H(event)) {
                            val binding3 = fragment.binding
                            val playerView = binding3?.middleList
                            if (playerView != null) {
                                playerView.requestFocus()
                                return true
                            } else {
                                return true
                            }
                        }
                    }
                }

                return false
            }

            else -> {
                val fragment = target as SeriesFragment
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val binding = fragment.binding
                    val item =
                        binding?.bottomList?.let { grid ->
                            grid.G(
                                grid.selectedPosition,
                            ) as? m_2.d
                        }?.W
                    val myListRowViewHolder = item as? MyListRowViewHolder
                    val binding2 = myListRowViewHolder?.binding
                    val num = binding2?.grid?.selectedPosition
                    if ((num != null) && (num <= 0)) {
                        if (i2_2.H(event)) {
                            val binding3 = fragment.binding
                            val playerView = binding3?.middleList
                            if (playerView != null) {
                                playerView.requestFocus()
                                return true
                            } else {
                                return true
                            }
                        }
                    }
                }

                return false
            }
        }
    }

    override fun e(record: DynamicRealmObject) {
        // Works the same way for every kind. Playback and favourite data are each handled in two
        // ways: when t1 is false for the source date field, a linked object is built through t.u,
        // and otherwise y1 is applied to the link field.
        val t = target as io.realm.s_2
        if (!record.t1("last_watch_date")) {
            val newDynamicRealmObject =
                t.u(
                    "RealmPlayback",
                    record,
                    "playback",
                )
            // The new RealmPlayback takes date from last_watch_date and isDeleted from hide_watch;
            // v1 receives 0.0f, positionInMilliseconds is given 0L, and both language fields are
            // passed to y1.
            newDynamicRealmObject.x1(
                record.p1(
                    "last_watch_date",
                ),
                "date",
            )
            newDynamicRealmObject.v1(0.0f)
            newDynamicRealmObject.x1(0L, "positionInMilliseconds")
            newDynamicRealmObject.u1("isDeleted", record.o1("hide_watch"))
            newDynamicRealmObject.y1("audioLanguage")
            newDynamicRealmObject.y1("subtitlesLanguage")
        } else {
            record.y1("playback")
        }

        if (!record.t1("favorite_date")) {
            // Both source values are read before the RealmFavorite object is built and are then
            // written into its date and isFavorite fields.
            val date = record.p1("favorite_date")
            val isFavorite = record.o1("is_favorite")
            val newDynamicRealmObject2 =
                t.u(
                    "RealmFavorite",
                    record,
                    "favoriteData",
                )
            newDynamicRealmObject2.x1(date, "date")
            newDynamicRealmObject2.u1(
                "isFavorite",
                isFavorite,
            )
        } else {
            record.y1("favoriteData")
        }
    }

    override fun f(
        parent: b_2,
        position: Int,
    ) {
        // Kinds 1 and 3 have their own branches and any other kind is treated as an
        // EpisodesFragment target.
        when (kind) {
            1 -> {
                val fragment = target as CatchupFragment
                val day =
                    if (position != -1 &&
                        position <= fragment.categoriesAdapter.d() - 1
                    ) {
                        fragment.categoriesAdapter.a(position) as CatchupViewModel.Day
                    } else {
                        null
                    }
                // A position outside the range clears selectedDay to null.
                fragment.viewModel.selectedDay.value = day
                return
            }

            3 -> {
                val fragment = target as ChannelsGridFragment
                val adapter = fragment.horizontalAdapter
                val object2 =
                    if (position != -1 &&
                        position <= adapter.d() - 1
                    ) {
                        (
                            adapter.a(
                                position,
                            ) ?: throw NullPointerException(
                                "null cannot be cast to non-null type fr.selleren.domain.entities.ChannelSet",
                            )
                        ) as ChannelSet
                    } else {
                        null
                    }
                // Unlike kind 1, a position outside the range leaves focusedChannelState as it was
                // instead of clearing it.
                if (object2 != null) {
                    fragment.focusedChannelState.value = object2
                }

                return
            }

            else -> {
                val fragment = target as EpisodesFragment
                fragment.selectedPosition.value = position
                // All three stored values get cancel(null) before adapterTwo is replaced by the
                // new launch result. The handler receives the fragment and the raw position, which
                // is not range-checked here.
                fragment.adapterOne?.cancel(null)
                fragment.adapterThree?.cancel(null)
                fragment.adapterTwo?.cancel(null)
                fragment.adapterTwo =
                    Launcher.launch(
                        androidx.activity.s_2.T(fragment.p0()),
                        null,
                        null,
                        SeasonSelectionHandler(fragment, position, null),
                        3,
                    )
                return
            }
        }
    }

    override fun onNativeComponentReady(provider: ValueProvider) {
        val t = target as NativeComponentProxy
        // The debug line is written only when the platform reports that level as loggable for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        // The component is stored into the proxy's holder through set; the log above has no effect
        // on this.
        t.component.set(component)
    }

    override fun invoke(value: Any?) {
        // Each call passes one listener as value. Kind 11 sends it the captured PlaybackState and
        // kind 12 the captured MediaInfo. Any other kind ignores target and calls onReleased on a
        // PlayerAnalyticsListener.
        when (kind) {
            11 -> {
                val t = target as PlaybackState
                return (value as PlaybackEvents.Listener).onStateChanged(t)
            }

            12 -> {
                val t = target as MediaInfo
                return (value as PlaybackEvents.Listener).onMediaInfoChanged(t)
            }

            else -> {
                return (value as PlayerAnalyticsListener).onReleased()
            }
        }
    }

    override fun execute(): Any? {
        // Kind 9 returns whatever clean produces; any other kind runs the startup scheduling below
        // and returns null.
        when (kind) {
            9 -> {
                val t = target as EventStore
                return t.clean()
            }

            else -> {
                val t = target as StartupScheduler
                // Each context reported by activeContexts is scheduled with the argument 1, and an
                // empty result schedules nothing.
                for (context in t.store.activeContexts()) {
                    t.scheduler.schedule(context, 1)
                }

                return null
            }
        }
    }

    // Inverse of a power curve that is linear below the break point.
    override fun transform(x: Double): Double {
        val t = target as TransferCurve
        // The cut-off is measured in output units as breakPoint times linearSlope. For example,
        // with breakPoint 0.1 and linearSlope 2 the cut-off is 0.2, so x 0.1 returns 0.05.
        val power = t.breakPoint * t.linearSlope
        if (x >= power) {
            // At or above the cut-off the power step is undone first and then offset and scale.
            // For example, with gamma 2, offset 0 and scale 1, x 0.5 returns about 0.707.
            return (Math.pow(x, 1.0 / t.gamma) - t.offset) / t.scale
        } else {
            return x / t.linearSlope
        }
    }
}
