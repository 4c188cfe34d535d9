package app.listeners

import android.database.Cursor
import android.util.Log
import android.view.KeyEvent
import android.view.View
import app.backend.HttpBackend
import app.buffers.OutputBuffer
import app.crash.CrashLogger
import app.crash.ReportSender
import app.crash.ReportWithSession
import app.databinding.HomeLiveTvBinding
import app.databinding.ReplayChannelsBinding
import app.databinding.SeriesBinding
import app.decoding.QueueDecoder
import app.decoding.TextBuffer
import app.domain.ChannelSet
import app.encoding.EncodeException
import app.episodes.EpisodeSelectionHandler
import app.episodes.EpisodesFragment
import app.keys.KeyDispatcher
import app.logging.Logging
import app.player.ListenerList
import app.player.PlayerApi
import app.player.PlayerCore
import app.producers.ExtrasProducer
import app.producers.FactoryProducer
import app.producers.StoreProducer
import app.replay.OverlayState
import app.replay.ReplayState
import app.replay.ReplayViewModel
import app.response.ServerResponse
import app.settings.SettingsViewModel
import app.settings.SimpleSettingsFragment
import app.store.EventStore
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.tasks.TaskSource
import app.util.TypeUtilsKt
import com.solsanor.iptv.scenes.catchup.ReplayableChannelsFragment
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.HorizontalNavFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.scenes.settings.SettingId
import com.solsanor.iptv.scenes.settings.SettingItemData2
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.google.android.gms.internal.measurement.i2_2
import io.realm.DynamicRealmObject
import `j$`.util.Objects
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation; [kind] selects which behaviour runs against [target].
 */
class MultiCallback(val kind: Int, val target: Any) :
    DoubleTransform,
    androidx.leanback.widget.b_2.e_2,
    androidx.leanback.widget.q_2,
    androidx.leanback.widget.p_2,
    EventStore.Function,
    ListenerList.Event,
    OutputBuffer.Owner,
    TaskContinuation,
    io.realm.f1_2.c_2,
    io.realm.l0_2.a_2,
    KeyDispatcher.Handler {

    override fun release(buffer: OutputBuffer) {
        val decoder = this.target as QueueDecoder
        val queued: TextBuffer = buffer as QueueDecoder.QueuedBuffer
        queued.reset()
        decoder.availableBuffers.add(queued)
    }

    override fun apply(input: Any): Any? {
        when (this.kind) {
            8 -> {
                val backend = this.target as HttpBackend
                val request = input as HttpBackend.Request
                val url = request.url
                val tag = Logging.tag("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                connection.setConnectTimeout(30000)
                connection.setReadTimeout(backend.readTimeout)
                connection.setDoOutput(true)
                connection.setInstanceFollowRedirects(false)
                connection.setRequestMethod("POST")
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpBackend.Response(500, null, 0L)
                } catch (e: EncodeException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpBackend.Response(400, null, 0L)
                }
                val responseCode = connection.getResponseCode()
                val statusTag = Logging.tag("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                Logging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return HttpBackend.Response(responseCode, null, 0L)
                    }
                    return connection.inputStream.use { inputStream ->
                        val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val nextRequestMillis = ServerResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                            HttpBackend.Response(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val headerField = connection.getHeaderField("Location")
                return HttpBackend.Response(responseCode, URL(headerField), 0L)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = this.target as MutableMap<Long, MutableSet<EventStore.Metadata>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    override fun b(gridView: androidx.leanback.widget.b_2, view: View, position: Int) {
        val fragment = this.target as ChannelsGridFragment
        if (position + 1 == fragment.mHorizontalAdapter.d()) {
            fragment.selectedPositionState.value = view.getRight().toFloat()
        }
    }

    override fun c(event: KeyEvent): Boolean {
        var consumed = false
        when (this.kind) {
            1 -> {
                val fragment = this.target as ReplayableChannelsFragment
                val keyCode = event.getKeyCode()
                if (keyCode != 21) {
                    if (keyCode == 22) {
                        val binding = fragment.binding as ReplayChannelsBinding?
                        if (binding != null) {
                            val panel = binding.rightPanel
                            if (panel != null) {
                                consumed = panel.requestFocus()
                            }
                        }
                    }
                } else {
                    if (i2_2.H(event)) {
                        val viewModelLazy = androidx.activity.s_2.E(
                            fragment, ReplayViewModel::class, StoreProducer(fragment),
                            ExtrasProducer(fragment), FactoryProducer(fragment)
                        )
                        val viewModel = viewModelLazy.value as ReplayViewModel
                        val state = (viewModelLazy.value as ReplayViewModel).state.value as ReplayState
                        viewModel.state.value = state.copy(OverlayState(true))
                    }
                    consumed = true
                }
                return consumed
            }
            5 -> {
                val fragment = this.target as HomeLiveTvFragment
                if (event.getKeyCode() == 21) {
                    val binding = fragment.binding as HomeLiveTvBinding?
                    if (binding != null) {
                        val selectedPosition = binding.grid.getSelectedPosition()
                        if (i2_2.H(event) && selectedPosition % 4 == 0) {
                            binding.sideMenu.requestFocus()
                            consumed = true
                        }
                    }
                }
                return consumed
            }
            else -> {
                val fragment = this.target as SeriesFragment
                if (event.getKeyCode() == 21) {
                    val binding = fragment.binding as SeriesBinding?
                    val grid = binding?.grid
                    val selectedPosition = grid?.getSelectedPosition() ?: 0
                    if (i2_2.H(event) && selectedPosition % 5 == 0) {
                        val currentBinding = fragment.binding as SeriesBinding?
                        currentBinding?.sideMenu?.requestFocus()
                        consumed = true
                    }
                }
                return consumed
            }
        }
    }

    override fun e(obj: DynamicRealmObject) {
        val realm = this.target as io.realm.s_2
        if (!obj.t1("favorite_date")) {
            val date = obj.p1("favorite_date")
            val isFavorite = obj.o1("is_favorite")
            val favorite = realm.u("RealmFavorite", obj, "favoriteData")
            favorite.x1(date, "date")
            favorite.u1("isFavorite", isFavorite)
        } else {
            obj.y1("favoriteData")
        }
    }

    override fun f(gridView: androidx.leanback.widget.b_2, position: Int) {
        when (this.kind) {
            2 -> {
                val fragment = this.target as HorizontalNavFragment
                var item: ChannelSet? = null
                if (position != -1) {
                    val adapter = fragment.mChannelAdapter
                    if (position <= adapter.d() - 1) {
                        item = adapter.a(position) as ChannelSet
                    }
                }
                fragment.focusedItemState.value = item
            }
            4 -> {
                val fragment = this.target as SimpleSettingsFragment
                val adapter = fragment.mSettingsAdapter
                val item: SettingItemData2? = if (position != -1 && position <= adapter.d() - 1) {
                    adapter.a(position) as SettingItemData2
                } else {
                    null
                }
                val viewModel = fragment.mViewModel
                val settings = viewModel.value as SettingsViewModel
                val identifier = item?.getIdentifier()
                settings.subtitleFlow.value = if (identifier != null) SettingId.resolve(identifier, fragment.U0()) else null
                val currentSettings = viewModel.value as SettingsViewModel
                val countIdentifier = item?.getIdentifier()
                val count = if (countIdentifier != null) SettingId.count(countIdentifier) else 0
                currentSettings.counterFlow.value = count
            }
            else -> {
                val fragment = this.target as EpisodesFragment
                fragment.adapterOne?.cancel(null)
                fragment.adapterTwo?.cancel(null)
                fragment.adapterThree?.cancel(null)
                fragment.adapterThree = TypeUtilsKt.launch(
                    androidx.activity.s_2.T(fragment.p0()), null, null,
                    EpisodeSelectionHandler(fragment, position, null), 3
                )
            }
        }
    }

    override fun then(task: PendingTask): Any? {
        when (this.kind) {
            12 -> {
                val enqueued: Boolean
                if (task.isSuccessful()) {
                    val report = task.getResult() as ReportWithSession
                    val logger = CrashLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
                    val file = report.getReportFile()
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath())
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null)
                    }
                    enqueued = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                    enqueued = false
                }
                return enqueued
            }
            else -> {
                val source = this.target as TaskSource
                if (task.isSuccessful()) {
                    source.setResult(task.getResult())
                } else {
                    val e = task.getException()
                    Objects.requireNonNull(e)
                    source.setException(e)
                }
                return null
            }
        }
    }

    override fun invoke(listener: Any) {
        val player = this.target as PlayerCore
        (listener as PlayerApi.Listener).onUpdate(player.currentState)
    }

    override fun transform(value: Double): Double {
        val curve = this.target as ParametricCurve
        // Power segment at or above the threshold, linear segment below it
        return if (value >= curve.threshold) {
            Math.pow(curve.scale * value + curve.offset, curve.gamma) + curve.powerOffset
        } else {
            curve.linearSlope * value + curve.linearOffset
        }
    }
}
