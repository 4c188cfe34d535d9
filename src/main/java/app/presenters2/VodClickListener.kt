/*
 * Opens the VOD details screen for the clicked item. The wrapped value is cast to SeriesItem, and
 * its id and category type build a VodDetailsPath. That path is navigated through the clicked
 * view's nav controller. Both type branches run the same steps.
 */
package app.presenters2

import android.view.View
import androidx.navigation.findNavController
import app.media.model.SeriesItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.resolver.Item
import com.solsanor.iptv.utils.toCategoryType

class VodClickListener(
    val vod: Item<*>,
    val type: Int = 0
) : View.OnClickListener {
    override fun onClick(p: View) {
        when (type) {
            0 -> {
                // A value that is not a SeriesItem makes this cast throw ClassCastException.
                val item = vod.value as SeriesItem
                NavPath.VodDetailsPath(item.id, item.toCategoryType()).run {
                    p.findNavController().navigate(this, EmptyNavOptionsBlock)
                }
            }
            else -> {
                val item = vod.value as SeriesItem
                NavPath.VodDetailsPath(item.id, item.toCategoryType()).run {
                    p.findNavController().navigate(this, EmptyNavOptionsBlock)
                }
            }
        }
    }
}
