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
     * item must be non-null, because `!!` throws on null.
     */
    override fun onLongClick(view: View): Boolean {
        view.findNavController().navigate(
            NavPath.VodPreviewPath(item!!.id, item.contentType),
            EmptyNavOptionsBlock
        )

        // Returning true consumes the long press.
        return true
    }
}
