/*
 * Adds an 8 unit gap to the right of every item in a RecyclerView, converted to pixels by a
 * density helper built once from the application context.
 */
package app.vod.presenters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.density.DensityFactory
import app.density.toPx

class ItemSpacingDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
    private val density = DensityFactory.create(view.context.applicationContext)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the right edge is set, so the last item also gets the gap.
        outRect.right = density.toPx(8)
    }
}
