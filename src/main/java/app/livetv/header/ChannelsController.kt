/*
 * A Leanback adapter that reports stable ids, so each row's id comes from its own item rather than
 * from its position.
 */
package app.livetv.header

import androidx.leanback.widget.ArrayObjectAdapter
import com.solsanor.iptv.utils.LifecyclePresenter
import app.media.model.Identifiable

class ChannelsController(presenter: LifecyclePresenter) : ArrayObjectAdapter(presenter) {
    init {
        setHasStableIds(true)
    }

    override fun getId(position: Int): Long {
        // Every item must be Identifiable with an id that is a Long, or one of the two casts
        // throws.
        return (get(position) as Identifiable).id as Long
    }


}
