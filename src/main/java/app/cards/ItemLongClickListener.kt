/*
 * Long-press handler where modes 0 and 1 open the item's VOD preview as a media item, and any
 * other mode opens it as a channel's details page.
 */
package app.cards

import androidx.navigation.Navigation as j0_2
import android.view.View
import app.media.model.SeriesItem as MediaItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import com.solsanor.iptv.utils.toVodType
import fr.selleren.domain.entities.Channel

class ItemLongClickListener(val mode: Int, val item: Any?) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val options = EmptyNavOptionsBlock
        when (mode) {
            0, 1 -> {
                val media = item as MediaItem?
                val navController = j0_2.findNavController(view)
                // A null item throws here, and a non-null item of another type already failed the
                // cast above.
                media!!
                navController.navigate(NavPath.VodPreviewPath(media.id, media.toVodType()), options)
            }
            else -> {
                val channel = item as Channel?
                val navController = j0_2.findNavController(view)
                channel!!
                navController.navigate(NavPath.ChannelDetailsPath(channel.id, null), options)
            }
        }
        // Returning true consumes the long press.
        return true
    }
}
