/*
 * Routes callbacks from thirteen listener and provider interfaces to one object, target, which
 * each method casts to a concrete type before delegating. Where one interface method serves
 * several screens or behaviours, kind picks the branch: 5, 6 and a fallback for key events, 4 and
 * a fallback for grid selection, 13 and a fallback for listener events, and 0 and a fallback for
 * the curve. A caller must pair kind with a target of the matching type, because a mismatch fails
 * the cast with ClassCastException at the first callback. No state is kept beyond the two
 * constructor fields.
 */
package app.listeners

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputContentInfo

import analytics.AnalyticsListener
import bundles.BundleListener
import codecs.CodecInfo
import codecs.CodecSelector

import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.ActivityViewModelStore
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.FragmentHostGetter
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.DefaultViewModelFactory
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.ActivityViewModelStoreProvider
import com.solsanor.iptv.scenes.tabs.fragments.movies.ParentViewModelStoreProvider
import com.solsanor.iptv.scenes.tabs.fragments.movies.ActivityViewModelFactoryProvider
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.FragmentViewModelStoreProvider
import com.solsanor.iptv.scenes.tabs.fragments.movies.ActivityViewModelStoreProvider as SeriesActivityViewModelStoreProvider
import com.solsanor.iptv.scenes.tabs.fragments.series.DefaultViewModelFactoryProvider
import com.google.android.gms.internal.measurement.i2_2

import drm.DrmEventListener
import guide.GuideFragment
import inputcontent.InputContent
import inputcontent.OnCommitContentListener

import io.realm.DynamicRealmObject
import io.realm.RealmFieldType

import java.util.concurrent.CountDownLatch

import kotlin.math.pow

import loaders.ValueProvider
import navigation.MenuState
import navigation.ScreenViewModel
import numbers.BuildersKt.clamp

import player.Player
import player.PlayerImpl
import player.TrackFormat
import playerutil.Consumer
import playerutil.FlagSet
import playerutil.ListenerSet
import relays.BundleRelay
import rows.RowListFragment
import sources.ValueSource
import tasks.Task
import tasks.TaskContinuation

import viewcontent.ReceivedContent
import viewcontent.ViewSupport

/**
 * Dispatches the callbacks of several listener interfaces to [target];
 * [kind] selects the variant where one interface has more than one.
 */
class CallbackAdapter2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : DoubleFunction,
    OnCommitContentListener,
    androidx.leanback.widget.p_2,
    androidx.leanback.widget.q_2,
    androidx.leanback.widget.b_2.e_2,
    ValueProvider.Loader,
    ListenerSet.IterationFinishedEvent,
    ListenerSet.Event,
    Consumer,
    CodecSelector.ScoreProvider,
    BundleListener,
    TaskContinuation,
    io.realm.f1_2.c_2 {

    /**
     * Forwards the bundle unchanged to the relay's own listener, including when it is null.
     */
    override fun onBundle(params: Bundle?) {
        (target as BundleRelay).listener.onBundle(params)
    }

    /**
     * Here target holds the exception and params is the dispatcher, which receives that exception
     * through onSessionManagerError.
     */
    override fun accept(params: Any?) {
        (target as Exception).apply {
            (params as DrmEventListener.EventDispatcher).onSessionManagerError(this)
        }
    }

    /**
     * Records the child view's right edge only for the last row item. With 10 items, position 9
     * gives 9 + 1 == 10, so view.right is stored as a float; earlier positions leave lastItemRight
     * unchanged.
     */
    override fun b(gridView: androidx.leanback.widget.b_2, view: View, position: Int) {
        val rowFragment = target as RowListFragment
        if (position + 1 == rowFragment.rowAdapter.size()) {
            rowFragment.lastItemRight.value = view.right.toFloat()
        }
    }

    /**
     * Handles left and right keys for three tab fragments: kind 5 uses HomeLiveTvFragment, kind 6
     * uses MoviesFragment, and every other kind uses SeriesFragment. Any other key code returns
     * false, so the event is not consumed.
     */
    override fun c(keyEvent: KeyEvent): Boolean = when (kind) {
        5 -> {
            val fragment = target as HomeLiveTvFragment
            when (keyEvent.keyCode) {
                // DPAD_LEFT
                21 -> {
                    // Left is always reported as consumed, but the menu state only changes when
                    // i2_2.H accepts the event.
                    if (i2_2.H(keyEvent)) {
                        val viewModel = androidx.activity.s_2.E(
                            fragment,
                            ScreenViewModel::class,
                            ActivityViewModelStore(fragment),
                            FragmentHostGetter(fragment),
                            DefaultViewModelFactory(fragment)
                        )
                        // Assigns a new state, copied with MenuState(true), instead of changing
                        // the current state in place.
                        viewModel.value.state.value = viewModel.value.state.value.copy(MenuState(true))
                    }
                    true
                }

                // DPAD_RIGHT
                22 -> {
                    // Right returns whether contentView took focus; when binding or contentView is
                    // null, the elvis yields false and the event passes on.
                    fragment.binding
                        ?.contentView
                        ?.requestFocus()
                        ?: false
                }

                else -> false
            }
        }

        6 -> {
            val fragment = target as MoviesFragment
            when (keyEvent.keyCode) {
                21 -> {
                    if (i2_2.H(keyEvent)) {
                        // Same flow as kind 5, but the view model is built from the movies
                        // fragment's own store and factory providers.
                        val viewModel = androidx.activity.s_2.E(
                            fragment,
                            ScreenViewModel::class,
                            ActivityViewModelStoreProvider(fragment),
                            ParentViewModelStoreProvider(fragment),
                            ActivityViewModelFactoryProvider(fragment)
                        )
                        viewModel.value.state.value = viewModel.value.state.value.copy(MenuState(true))
                    }
                    true
                }

                22 -> {
                    fragment.binding
                        ?.contentView
                        ?.requestFocus()
                        ?: false
                }

                else -> false
            }
        }

        else -> {
            val fragment = target as SeriesFragment
            when (keyEvent.keyCode) {
                21 -> {
                    if (i2_2.H(keyEvent)) {
                        // Same flow again, using the series providers; the movies
                        // ActivityViewModelStoreProvider is imported under the Series alias and
                        // supplied in the second store slot.
                        val viewModel = androidx.activity.s_2.E(
                            fragment,
                            ScreenViewModel::class,
                            FragmentViewModelStoreProvider(fragment),
                            SeriesActivityViewModelStoreProvider(fragment),
                            DefaultViewModelFactoryProvider(fragment)
                        )
                        viewModel.value.state.value = viewModel.value.state.value.copy(MenuState(true))
                    }
                    true
                }

                22 -> {
                    fragment.binding
                        ?.contentView
                        ?.requestFocus()
                        ?: false
                }

                else -> false
            }
        }
    }

    /**
     * Scores a codec 1 when it fits the track and 0 otherwise. Its MIME type must equal the
     * format's sampleMimeType or CodecSelector's alternate type, and isFormatSupported must pass
     * with false as the second argument. An exact MIME match whose isFormatSupported returns false
     * still scores 0.
     */
    override fun matchesFilter(codecInfo: Any?): Int {
        val format = target as TrackFormat
        val info = codecInfo as CodecInfo
        return if ((info.mimeType ==
                format.sampleMimeType ||
                info.mimeType == CodecSelector.alternateMimeType(format)) &&
            info.isFormatSupported(format, false)
        ) {
            1
        } else {
            0
        }
    }

    /**
     * When t1("playback_date") holds, only y1("playback") is called. Otherwise percent and
     * position are read, and a RealmPlayback is created under "playback" through realm.u and
     * filled with them.
     */
    override fun e(newObj: DynamicRealmObject) {
        val realm = target as io.realm.s_2
        // Moves the flat playback_* fields into an embedded RealmPlayback object
        if (newObj.t1("playback_date")) {
            newObj.y1("playback")
        } else {
            val percentPositionField = if (!newObj.t1("playback_percent")) {
                val proxyState = newObj.a_5
                proxyState.d.b()
                val columnKey = proxyState.c.getColumnKey("playback_percent")
                // If getDouble rejects the column, m1 is called with the key, the DOUBLE type and
                // the field name, and then the same exception is rethrown, so the migration still
                // fails.
                try {
                    proxyState.c.getDouble(columnKey)
                } catch (e: IllegalArgumentException) {
                    newObj.m1(columnKey, RealmFieldType.DOUBLE, "playback_percent")
                    throw e
                }
            } else {
                0.0
            }
            // Position is 0 when t1("playback_position") holds; otherwise p1 reads it.
            val durationField = if (newObj.t1("playback_position")) {
                0L
            } else {
                newObj.p1("playback_position")
            }

            val newPlayback = realm.u("RealmPlayback", newObj, "playback")

            with(newPlayback) {
                x1(
                    newObj.p1(
                        "playback_date"
                    ),
                    "date"
                )
                v1(percentPositionField.toFloat())
                x1(durationField, "positionInMilliseconds")
                // isDeleted is true when either value is zero; for example, percent 0.0 with
                // position 5000 still gives true.
                u1("isDeleted", percentPositionField == 0.0 || durationField == 0L)
                y1("audioLanguage")
                y1("subtitlesLanguage")
            }
        }
    }

    /**
     * Stores the selected grid position: kind 4 writes ChannelsGridFragment.selectedIndex, and any
     * other kind writes selectedPosition on the GuideFragment view model.
     */
    override fun f(gridView: androidx.leanback.widget.b_2, position: Int) {
        when (kind) {
            4 -> {
                val fragment = target as ChannelsGridFragment
                fragment.selectedIndex.value = position
            }

            else -> {
                (target as GuideFragment).viewModel().selectedPosition.value = position
            }
        }
    }

    /**
     * Wraps the FlagSet in Player.Events and delivers it to the listener passed in, not to target.
     */
    override fun bindListener(newListener: Any?, callback: FlagSet) {
        (newListener as Player.Listener).onEvents(Player.Events(callback))
    }

    /**
     * Counting down the latch lets a thread waiting on it continue once the count reaches zero;
     * the result is always null.
     */
    override fun await(continuation: Task): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * The source is read only when loadValue is called, and each call invokes load again.
     */
    override fun loadValue(): Any? = (target as ValueSource).load()

    /**
     * Kind 13 sends the player's current state to the listener through onStateChanged; every other
     * kind calls onReleased on it as an AnalyticsListener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            13 -> {
                val componentListener = target as PlayerImpl.ComponentListener
                (listener as Player.Listener)
                    .onStateChanged(componentListener.player.currentState)
            }

            else -> {
                (listener as AnalyticsListener).onReleased()
            }
        }
    }

    /**
     * Kind 0 applies the colour space's base curve and clamps the result to [min, max]; any other
     * kind inverts a transfer function that has a power segment and a linear segment.
     */
    override fun applyCurve(x: Double): Double = when (kind) {
        0 -> {
            val colorSpace = target as RgbColorSpace
            clamp(colorSpace.baseFunction.applyCurve(x), colorSpace.min, colorSpace.max)
        }

        else -> {
            val params = target as TransferParameters
            // The test scales threshold by linearSlope. With threshold 0.1 and linearSlope 2 the
            // cut is 0.2, so x = 0.5 takes the power branch, while x = 0.1 gives (0.1 -
            // linearOffset) / 2.
            if (x >= params.threshold * params.linearSlope) {
                (x - params.powerOffset).pow(1.0 / params.gamma).minus(params.offset).div(params.scale)
            } else {
                (x - params.linearOffset) / params.linearSlope
            }
        }
    }

    /**
     * Turns IME-committed content into a ClipData and hands it to the view's receive-content path.
     */
    override fun onCommitContent(inputContentCompat: InputContent, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // Flag 1 asks for read permission on the content URI
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            // If the permission request throws, the failure is logged and false is returned before
            // anything reaches the view.
            try {
                inputContentCompat.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val info = inputContentCompat.impl.unwrap() as InputContentInfo
            // The extras are copied or freshly created, so the added INPUT_CONTENT_INFO entry
            // never changes the caller's bundle.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }

        val impl = inputContentCompat.impl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // Android S and later use Api31Builder, and earlier releases use LegacyBuilder; both
        // receive the same clip and source value.
        val builder: ReceivedContent.Builder =
            if (sdkInt >= Build.VERSION_CODES.S) ReceivedContent.Api31Builder(clip, 2) else ReceivedContent.LegacyBuilder(
                clip,
                2
            )
        builder.setLinkUri(
            impl.getLinkUri()
        )
        builder.setExtras(extras)

        // Returns true only when performReceiveContent returns null.
        return ViewSupport.performReceiveContent(view, builder.build()) == null
    }
}
