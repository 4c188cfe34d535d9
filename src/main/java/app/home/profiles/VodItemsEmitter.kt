/*
 * Wraps each series item in a SeriesEntry, keeping their order, and emits them as one list.
 */
package app.home.profiles

import kotlinx.coroutines.flow.FlowCollector
import app.media.model.SeriesItem
import rows.SeriesEntry

class VodItemsEmitter(private val items: List<SeriesItem>) {
    suspend fun emitTo(collector: FlowCollector<List<SeriesEntry>>) {
        collector.emit(items.map { SeriesEntry(it) })
    }
}
