/*
 * Builds each source card in code instead of inflating a layout, and gives every holder the same
 * click callback.
 */
package app.ui.category

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.ui.views.OtherSourceCard
import com.solsanor.iptv.utils.LifecyclePresenter
import com.google.android.material.shape.ShapeAppearanceModel
import app.livetv.header.ChannelItem

class OtherSourceAdapter(
    val onItemClick: (ChannelItem) -> Unit
) : LifecyclePresenter() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding = OtherSourceCardBinding(OtherSourceCard(parent.context).apply card@{
        // The card fills the row's width, and its height follows its content.
        layoutParams = android.view.ViewGroup.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        binding.caption.maxLines = 1
        binding.subtitle.maxLines = 1
        binding.image.apply {
            // The logo is shown as-is, with square corners, no tint and a transparent background.
            // CENTER_INSIDE only scales it down when it is too large and keeps its aspect ratio.
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(0f)
            imageTintList = null
            background = ColorDrawable(0)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // This cast needs the image's parent to be a ConstraintLayout. The 80x40 dp box is
            // converted to pixels through the card.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = this@card.dpToPx(80)
                height = this@card.dpToPx(40)
            }
        }
    })

    override fun createHolder(binding: ViewBinding) =
        OtherSourceViewHolder(onItemClick, binding)

}
