/*
 * Click handler for a media card that uses the clicked view's NavController to navigate to the
 * preview or details route for one SeriesItem.
 */
package app.ui.rows

import android.view.View
import app.media.model.SeriesItem
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import androidx.navigation.findNavController
import com.solsanor.iptv.utils.toCategoryType

// Click type 0 opens the preview, any other type opens the details page
class RowClickListener(private val clickType: Int, private val actor: SeriesItem?) : View.OnClickListener {
    override fun onClick(view: View) {
        // findNavController throws IllegalStateException if the view is not inside a navigation
        // host.
        val controller = view.findNavController()
        // The item must be non-null when clicked, because the !! throws NullPointerException
        // before any navigation happens.
        val id = actor!!.id
        val type = actor.toCategoryType()
        // Both routes receive the same id and category type and an empty options block.
        when (clickType) {
            0 -> navigate(
                controller,
                NavPath.VodPreviewPath(id, type), EmptyNavOptionsBlock
            )

            else -> navigate(
                controller,
                NavPath.VodDetailsPath(id, type),
                EmptyNavOptionsBlock
            )
        }
    }
}
