/*
 * Navigates from a clicked card to a series screen, picking the preview route when screen is 0 and
 * the details route for any other value; both routes get the item's id and category type.
 */
package app.presenters

import android.view.View
import androidx.navigation.findNavController
import app.media.model.SeriesItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import com.solsanor.iptv.utils.toCategoryType

class VodClickListener(private val screen: Int, private val item: SeriesItem?) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = view.findNavController()
        // The item must be non-null by click time; a null item throws here.
        val seriesId = item!!.id
        val extension = item.toCategoryType()

        when (screen) {
            0 -> {
                navController.navigate(
                    NavPath.vodPreview(seriesId, extension),
                    EmptyNavOptionsBlock
                )
            }

            else -> {
                navController.navigate(
                    NavPath.vodDetails(seriesId, extension),
                    EmptyNavOptionsBlock
                )
            }
        }
    }
}
