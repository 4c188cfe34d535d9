/*
 * Routes calls from many callback interfaces through one adapter: each override casts target to
 * the type it needs and, where several behaviours share an override, branches on kind. The same
 * kind and target must therefore be supplied together at construction, because a mismatched pair
 * fails with a ClassCastException only when the callback fires. Overrides keep no state of their
 * own. They read or write state on the target: focus and flows on fragments, frame timing on the
 * release helper, buffered events on the analytics bridge, and fields on a migrated database row.
 */
package app.listeners

import app.presenters2.Action
import analytics.AnalyticsListener
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelListBindingBase
import app.databinding.GridAndRowsBinding
import app.databinding.HomeLiveTvBinding
import app.databinding.SeriesBinding
import app.media.model.SeriesItem
import app.resolver.Item
import app.settings.SettingsViewModel
import breadcrumbs.Breadcrumb
import com.solsanor.iptv.quick_actions.VodQuickActionsFragment
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.HorizontalNavFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.scenes.settings.RootSettingsFragment
import com.solsanor.iptv.scenes.settings.SettingDescriptions
import com.solsanor.iptv.scenes.settings.SettingsItem
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvViewModel
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesViewModel
import com.solsanor.iptv.scenes.vod_details.fragments.EpisodeQuickActionsFragment
import com.google.android.gms.internal.measurement.i2_2
import components.Deferred
import components.Provider
import connector.AnalyticsConnector
import crash.AnalyticsBridge
import crash.BreadcrumbListener
import eventlog.TimedEventLogger
import events.AnalyticsEventLogger
import handlers.EventRelay
import io.realm.DynamicRealmObject
import io.realm.RealmFieldType
import java.util.Objects
import java.util.concurrent.TimeUnit
import jobs.JobRunner
import app.core.Logger2 as Logger
import math.MathUtils
import media.MediaInfo
import metadata.MetadataGroup
import playback.PlaybackSession
import player.ListenerQueue
import player.MediaDetails
import player.NavPathRoute
import player.PlaybackInfo
import player.Player
import seek.Seeker
import seek.StreamInfo
import tasks.Continuation
import tasks.Task
import tasks.TaskCompletionSource
import text.CueGroup
import util.ListenerSet
import util.LogUtil
import util.Util
import video.FrameReleaseHelper

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * and [target] holds the object the callback works on.
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any) :
    CurveFunction,
    androidx.leanback.widget.q_2,
    androidx.leanback.widget.b_2.e_2,
    androidx.leanback.widget.p_2,
    JobRunner.Job,
    ListenerQueue.Event,
    ListenerSet.Event,
    Seeker.TimestampConverter,
    FrameReleaseHelper.DisplayHelper.Listener,
    Action,
    Deferred.Handler,
    Continuation,
    io.realm.f1_2.c_2
{

    // Scales localTime by sampleRate per 1,000,000 units and clamps the result to a valid sample
    // index. For example, 2,000,000 at 44,100 gives 88,200, but with 50,000 total samples it
    // becomes 49,999. Results below zero become 0.
    override fun adjustTimestamp(localTime: Long): Long =
        (target as StreamInfo).let { Util.constrainValue(localTime * it.sampleRate / 1000000L, 0L, it.totalSamples - 1L) }

    // Records the right edge of the view only when it belongs to the last item, so offsetState
    // follows the end of the list.
    override fun b(parent: androidx.leanback.widget.b_2, view: View, position: Int) {
        (target as HorizontalNavFragment).apply {
            // For example, with an itemsCount of 10, only position 9 updates offsetState.
            val itemsCount = programAdapter.d()
            if (position + 1 == itemsCount) {
                val dtaOffset = view.right.toFloat()
                offsetState.value = dtaOffset
            }
        }
    }

    // Returning true consumes the key event. A null event throws because of the non-null
    // assertion.
    override fun c(keyEvent: KeyEvent?): Boolean = when(kind) {
        // Kind 3 handles the catch-up grid. Other kinds expect a channel list binding.
        3 -> (target as ReplayableChannelsFragment).run {
            when {
                keyEvent!!.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val selectedPosition = (binding as GridAndRowsBinding?)?.grid?.selectedPosition ?: 0
                    // Positions 0, 4, 8 and so on pass the modulo test, so only those can hand
                    // focus to the groups list. If i2_2.H fails, the event is not consumed.
                    if (i2_2.H(keyEvent) && selectedPosition % 4 == 0) {
                        (binding as GridAndRowsBinding?)?.groups?.requestFocus()
                        true
                    } else false
                }
                else -> false
            }
        }
        else -> (target as ChannelListBindingBase).run {
            when {
                keyEvent!!.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    // On positions 0 to 3, DPAD_UP is always consumed, even when i2_2.H fails and
                    // focus stays on the grid. This keeps the key from reaching other handlers.
                    if (grid.selectedPosition in 0..3) {
                        if (i2_2.H(keyEvent)) header.requestFocus()
                        true
                    } else false
                }
                else -> false
            }
        }
    }

    // Derives per-frame timing from the display refresh rate, or stores a fixed value in both
    // fields when no display is available.
    override fun updateRefreshRate(display: Display?) {
        return (target as FrameReleaseHelper).run {
            if (display != null) {
                val sampleRate: Float = display.refreshRate
                // At 60 Hz, frameDurationNs becomes 16,666,666 and frameOffsetNs becomes
                // 13,333,332, which is 80% of the duration, computed in integer arithmetic.
                frameDurationNs = (1000000000.0 / sampleRate).toLong()
                frameOffsetNs = 80 * frameDurationNs / 100
            } else {
                LogUtil.warn(
                    "VideoFrameReleaseHelper", "Unable to query display refresh rate"
                )
                // Both fields get the same constant, so later readers see one consistent pair
                // rather than stale timing from a previous display.
                frameDurationNs = -9223372036854775807L
                frameOffsetNs = -9223372036854775807L
            }
            Unit
        }
    }

    // Moves the flat favourite and playback columns of an old row into nested objects. The result
    // of t1 on each date column decides whether the row gets only y1 or gets a new nested object.
    override fun e(oldObject: DynamicRealmObject?) {
        (target as io.realm.s_2).run {
            oldObject!!
            if (oldObject.t1("favorite_date")) {
                oldObject.y1("favoriteData")
            } else {
                val favoriteDate = oldObject.p1("favorite_date")
                val isFavorite = oldObject.o1("is_favorite")
                // The object returned by u receives favorite_date under date and is_favorite under
                // isFavorite.
                val newData = u("RealmFavorite", oldObject, "favoriteData")
                newData.x1(favoriteDate, "date")
                newData.u1("isFavorite", isFavorite)
            }
            if (oldObject.t1("playback_date")) {
                oldObject.y1("playback")
            } else {
                val percent: Double
                val position: Long
                // When the check on a column passes, a default of 0 is used instead of reading it.
                if (oldObject.t1("playback_percent")) percent = 0.0
                else {
                    // Reads the double column directly; a type mismatch is reported before rethrowing
                    val proxyState = oldObject.a_5
                    // The table is read through the row's proxy state after proxyState.d.b() runs.
                    // The column key is looked up by name before the double is fetched.
                    proxyState.d.b()
                    val columnKey = proxyState.c.getColumnKey("playback_percent")
                    percent = try {
                        proxyState.c.getDouble(columnKey)
                    } catch (e: IllegalArgumentException) {
                        oldObject.m1(columnKey, RealmFieldType.DOUBLE, "playback_percent")
                        throw e
                    }
                }
                if (oldObject.t1("playback_position_in_milliseconds")) position = 0
                else position = oldObject.p1("playback_position_in_milliseconds")

                val newData = u("RealmPlayback", oldObject, "playback")
                newData.x1(oldObject.p1("playback_date"), "date")
                newData.v1(percent.toFloat())
                newData.x1(position, "positionInMilliseconds")
                // A row counts as deleted when either value is zero. For example, a percent of 0.5
                // with position 0 still gives isDeleted true.
                newData.u1("isDeleted", percent == 0.0 || position == 0L)
                newData.y1("audioLanguage")
                newData.y1("subtitlesLanguage")
            }
        }
    }

    // Reacts to a selection change in a list. Each branch bounds-checks position, so NO_POSITION
    // or an index past the adapter's last slot yields a null item.
    override fun f(
        parent: androidx.leanback.widget.b_2,
        position: Int
    ) {
        when(kind) {
            2 -> (target as VodQuickActionsFragment).run {
                val item = if (position != RecyclerView.NO_POSITION && position <= adapter.d() - 1)
                    adapter.a(position) else null
                // Non-Item entries, including a null item, fall back to selectedId, so resultFlow
                // is always assigned.
                if (item is Item) resultFlow.value = item.value as SeriesItem
                else resultFlow.value = selectedId.value
            }
            6 -> (target as RootSettingsFragment).run {
                val adapter = itemsAdapter
                val item = if (position != RecyclerView.NO_POSITION && position <= adapter.d() - 1)
                    adapter.a(position) as SettingsItem else null
                (viewModel.value as SettingsViewModel).subtitleFlow.value =
                    item?.identifier?.let { SettingDescriptions.subtitle(it, U0()) }
                (viewModel.value as SettingsViewModel).counterFlow.value = item?.identifier?.let {
                    // The counter falls back to 0 and the subtitle to null when no settings item
                    // is selected.
                    SettingDescriptions.count(it) } ?: 0
            }
            7 -> (target as HomeLiveTvFragment).run {
                val adapter = groupsAdapter
                val item = if (position != RecyclerView.NO_POSITION && position <= adapter.d() - 1)
                    adapter.a(position) as GroupItem else null
                (viewModel.value as HomeLiveTvViewModel).selectedGroup.value = item
                (binding as HomeLiveTvBinding?)?.run {
                    // Exactly one of the two containers lets focus into its children: Grid opens
                    // leftGrid and Rows opens bottomGrid. A null item or any other layout blocks
                    // both. The containers themselves are never focusable.
                    val layoutIsGrid = item?.layout == GroupItem.GroupLayout.Grid
                    leftGrid.run {
                        isFocusable = false
                        descendantFocusability = if (layoutIsGrid) ViewGroup.FOCUS_AFTER_DESCENDANTS
                        else ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                    bottomGrid.run {
                        val layoutIsRow = item?.layout == GroupItem.GroupLayout.Rows
                        isFocusable = false
                        descendantFocusability = if (layoutIsRow) ViewGroup.FOCUS_AFTER_DESCENDANTS
                        else ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                }
            }
            // Mirrors the live TV branch for the series screen, using topList and bottomList and
            // the series view model.
            8 -> (target as SeriesFragment).run {
                val adapter = groupsAdapter
                val item = if (position != RecyclerView.NO_POSITION && position <= adapter.d() - 1)
                    adapter.a(position) as GroupItem else null
                (viewModelState.value as SeriesViewModel).selectedGroup.value = item
                (binding as SeriesBinding?)?.run {
                    val layoutIsGrid = item?.layout == GroupItem.GroupLayout.Grid
                    topList.run {
                        isFocusable = false
                        descendantFocusability = if (layoutIsGrid) ViewGroup.FOCUS_AFTER_DESCENDANTS
                        else ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                    bottomList.run {
                        val layoutIsRow = item?.layout == GroupItem.GroupLayout.Rows
                        isFocusable = false
                        descendantFocusability = if (layoutIsRow) ViewGroup.FOCUS_AFTER_DESCENDANTS
                        else ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                }
            }
            else -> (target as EpisodeQuickActionsFragment).run {
                val item = if (position != RecyclerView.NO_POSITION && position <= adapter.d() - 1)
                    adapter.a(position) else null
                if (item is Item) resultFlow.value = item.value as SeriesItem
                else resultFlow.value = selectedId.value
            }
        }
    }

    // Registers a breadcrumb listener with the analytics connector, trying the clx origin first
    // and falling back to crash. Only when one registration returns non-null are handlers
    // installed on the listener and the bridge.
    override fun registerAnalyticsConnector(b: Provider) {
        (target as AnalyticsBridge).run bridge@{
            Logger.DEFAULT.debug("AnalyticsConnector now available.")
            (b.get() as AnalyticsConnector).run {
                val analyticsFirebaseConnector = AnalyticsEventLogger(this)
                val listener = BreadcrumbListener()
                var unregisterListener = registerAnalyticsConnectorListener("clx", listener)
                if (unregisterListener == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
                    }
                    unregisterListener = registerAnalyticsConnectorListener("crash", listener)
                    if (unregisterListener != null) {
                        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
                    }
                }
                if (unregisterListener != null) {
                    Logger.DEFAULT.debug("Registered Firebase Analytics listener.")
                    val subscriber = EventRelay(11)
                    val deferredBreadcrumbSource = TimedEventLogger(analyticsFirebaseConnector, TimeUnit.MILLISECONDS)
                    // Replay and handler swap share one lock on the bridge. Code that also locks
                    // the bridge therefore cannot add events between the replay and the swap, and
                    // buffered events reach the subscriber before new ones.
                    synchronized(this@bridge) {
                        for (event in breadcrumbEvents as ArrayList<Breadcrumb>) {
                            subscriber.accept(event)
                        }
                        listener.breadcrumbHandler = subscriber
                        listener.analyticsConnector = deferredBreadcrumbSource
                        breadcrumbHandler = subscriber
                        analyticsConnector = deferredBreadcrumbSource
                    }
                } else {
                    // If both registrations return null, the bridge keeps its existing handlers
                    // and buffered events stay where they are.
                    Logger.DEFAULT.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
                }
            }
        }
    }

    // Copies the outcome of task into the completion source and always returns null.
    override fun onTaskComplete(task: Task?): Any? =
    (target as TaskCompletionSource).run {
        task!!.run{
            // A failed task with a null exception throws from requireNonNull instead of completing
            // the source.
            if (isSuccessful) setResult(result)
            else setException(Objects.requireNonNull(exception))
        }
        null
    }

    // Notifies one listener with the target payload chosen by kind. Kinds 12 to 16 expect a
    // Player.Listener. Any other kind expects an AnalyticsListener and ignores target.
    override fun invoke(cb: Any) {
        when(kind) {
            12 -> (target as MediaInfo).apply {
                (cb as Player.Listener).onMediaInfoChanged(this)
            }
            13 -> {
                cb as Player.Listener
                (target as PlaybackInfo).run {
                    // The playback info is converted by NavPathRoute.toState before the listener
                    // sees it, so listeners receive the converted value rather than the raw
                    // object.
                    cb.onStateChanged(NavPathRoute.toState(this))
                }
            }
            14 -> {
                (target as MediaDetails).run {
                    (cb as Player.Listener).onMediaDetailsChanged(this)
                }
            }
            15 -> (target as MetadataGroup).apply {
                (cb as Player.Listener).onMetadata(this)
            }
            16 -> (target as CueGroup).apply {
                (cb as Player.Listener).onCues(this)
            }
            else -> (cb as AnalyticsListener).apply {
                onPlayerReleased()
            }

        }

    }

    // Runs the session's release action. The null return satisfies the interface.
    override fun invoke(): Any? {
        (target as PlaybackSession).releaseAction.perform()
        return null
    }

    // Kind 0 clamps the input and delegates to the wrapped curve. Every other kind uses the
    // piecewise power formula.
    override fun evaluateCurve(x: Double): Double {
        return when (kind) {
            0 -> {
                (target as ClampedCurve).run {
                    // With bounds 0 to 1, an x of 1.5 is evaluated as 1.
                    val input = MathUtils.clamp(x, boundsMin, boundsMax)
                    return curve.evaluateCurve(input)
                }
            }
            else -> {
                (target as PowerCurve).run {
                    // At or above threshold the result is (scale·x + offset) raised to exponent.
                    // Below it the result is linear. For example, with threshold 0.5, scale 2,
                    // offset 0, exponent 2 and slope 1, x = 0.75 gives 2.25 and x = 0.25 gives
                    // 0.25.
                    return if (x >= threshold) Math.pow(scale * x + offset, exponent) else
                        x * slope
                }
            }
        }
    }
}
