/*
 * Implements two unrelated interfaces, and each method casts the three untyped constructor values
 * to different types, so the method called decides what those values must hold. apply reads cursor
 * rows of name, reason code and a long value, and groups them into per-name lists in the shared
 * map. It then fills the builder with those lists, a value read from global_log_event_state in a
 * transaction, a database size paired with a limit, and one more value, and builds the result from
 * the four builder fields. c handles D-pad keys for the channel list and always returns false.
 */
package app.tv.keys

import android.database.Cursor
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import app.databinding.ChannelsBaseBinding
import app.livetv.header.ChannelFilter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.google.android.gms.internal.measurement.i2_2
import h9.q_2
import java.util.Collections

class LogEventCursorMapper(
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : androidx.leanback.widget.b_2.e_2,
  q_2.a_2<Cursor, d9.a_2> {

    /**
     * The casts throw ClassCastException unless this instance was built with the store, a mutable
     * map of lists and a builder, in that order.
     */
    override fun apply(cursor: Cursor): d9.a_2 {
        val store = first as q_2
        @Suppress("UNCHECKED_CAST")
        val eventsByKey = second as MutableMap<String, MutableList<d9.c_2>>
        val builder = third as d9.a_2.a_3
        while (cursor.moveToNext()) {
            val backendName = cursor.getString(0)
            // Reason codes outside the seven listed are logged and treated as REASON_UNKNOWN, so
            // an unknown code never stops the loop.
            val dropReason = when (val reason = cursor.getInt(1)) {
                d9.c_2.a_2.REASON_UNKNOWN.number -> d9.c_2.a_2.REASON_UNKNOWN
                d9.c_2.a_2.MESSAGE_TOO_OLD.number -> d9.c_2.a_2.MESSAGE_TOO_OLD
                d9.c_2.a_2.CACHE_FULL.number -> d9.c_2.a_2.CACHE_FULL
                d9.c_2.a_2.PAYLOAD_TOO_BIG.number -> d9.c_2.a_2.PAYLOAD_TOO_BIG
                d9.c_2.a_2.MAX_RETRIES_REACHED.number -> d9.c_2.a_2.MAX_RETRIES_REACHED
                d9.c_2.a_2.INVALID_PAYLOD.number -> d9.c_2.a_2.INVALID_PAYLOD
                d9.c_2.a_2.SERVER_ERROR.number -> d9.c_2.a_2.SERVER_ERROR
                else -> {
                    e9.a_2.a(reason, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                    d9.c_2.a_2.REASON_UNKNOWN
                }
            }
            val events =
                eventsByKey.getOrPut(backendName) { ArrayList() }
            events.add(
                d9.c_2(
                    cursor.getLong(2),
                    dropReason
                )
            )
        }
        eventsByKey.entries.forEach { entry ->
            builder.b.add(d9.d(Collections.unmodifiableList(entry.value), entry.key))
        }
        val currentTime = store.d.a()
        val database = store.i()
        database.beginTransaction()
        // endTransaction runs in finally even if the query throws, and the transaction is marked
        // successful only after the result has been read.
        val globalMetrics = try {
            val metrics = q_2.u(
                database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", emptyArray<String>()),
                h9.p_2(currentTime)
            ) as d9.f_2
            database.setTransactionSuccessful()
            metrics
        } finally {
            database.endTransaction()
        }
        builder.a = globalMetrics
        val pageCount = store.j()
        // Size in bytes is page_size times the page count; for example, 4096-byte pages times 250
        // pages gives 1,024,000 bytes.
        val dbSize = store.i().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val maxSize = h9.e_2.a.b
        val storageMetrics = d9.e_2(dbSize, maxSize)
        builder.c = d9.b_2(storageMetrics)
        builder.d = store.x.get()
        return d9.a_2(
            builder.a,
            Collections.unmodifiableList(builder.b),
            builder.c,
            builder.d
        )
    }

    override fun c(keyEvent: KeyEvent): Boolean {
        val fragment = first as VerticalNavFragment
        val viewBinding = second as ChannelsBaseBinding
        @Suppress("UNCHECKED_CAST")
        val viewModel = third as Lazy<LiveTvViewModel>
        val channels = viewBinding.channels
        // Every branch returns false, so this method never reports a key as handled; the branches
        // act only through their side effects.
        return when (true) {
            keyEvent.keyCode == KEYCODE_DPAD_RIGHT && i2_2.H(keyEvent) -> {
                viewModel.value.channelFilter.value = ChannelFilter.None
                false
            }

            keyEvent.keyCode == KEYCODE_DPAD_LEFT && i2_2.H(keyEvent) -> {
                fragment.categoryState.value = VerticalNavFragment.NavColumn.Categories
                false
            }

            keyEvent.keyCode == KEYCODE_DPAD_UP && i2_2.H(keyEvent) && channels.selectedPosition == 0 -> {
                // With an empty adapter the last position is -1, so the selection stays at 0.
                fragment.channelsAdapter.d().minus(1).let { lastPosition ->
                    if (lastPosition >= 0) {
                        channels.selectedPosition = lastPosition
                    }
                }
                false
            }

            keyEvent.keyCode == KEYCODE_DPAD_DOWN && i2_2.H(keyEvent) && channels.selectedPosition == fragment.channelsAdapter.d()
                .minus(1) -> {
                channels.selectedPosition = 0
                false
            }

            else -> false
        }
    }
}
