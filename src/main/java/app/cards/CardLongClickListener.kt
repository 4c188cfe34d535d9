/*
 * Opens the preview screen for a series item when its card is long-pressed.
 */
package app.cards

import android.view.View
import androidx.navigation.findNavController
import app.media.model.SeriesItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import com.solsanor.iptv.utils.contentType

internal class CardLongClickListener(
    private val item: SeriesItem?
) : View.OnLongClickListener {

    /**
     * A null item leaves the long press unhandled.
     */
    override fun onLongClick(view: View): Boolean {
        if (item == null) return false
        // Only the item's id and content type are passed to the preview path.
        view.findNavController().navigate(
            NavPath.VodPreviewPath(item.id, item.contentType),
            EmptyNavOptionsBlock
        )

        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
