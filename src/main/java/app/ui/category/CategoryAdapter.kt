/*
 * Builds the category list's cards and their holders. inflateBinding styles a text card so that
 * its fill and text colors change with focus. createHolder wraps that binding in a
 * CategoryViewHolder, which shares the adapter's selection flow.
 */
package app.ui.category

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.google.android.material.shape.ShapeAppearanceModel
import com.studio.jplayflix.R
import app.databinding.TextCardBindingBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.media.model.Category
import app.ui.resolveThemeAttribute

class CategoryAdapter(selection: MutableStateFlow<Category?>) : LifecyclePresenter() {

    /**
     * Exposed read-only: holders only observe which category is selected, and the adapter itself
     * never writes to it.
     */
    val selection: Flow<Category?> = selection

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        val binding = TextCardBindingBase.inflate(inflater, parent, false)
        // A focused card fills with colorSurfaceInverse and an unfocused one is transparent, so
        // only the focused card shows a background.
        val rippleColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(
                binding.rootCard.context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                Color.TRANSPARENT
            )
        )
        // The text inverts against the fill: colorOnSurfaceInverse on the focused fill, and
        // colorSurfaceInverse on the transparent unfocused card.
        val colors = ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        ),
            intArrayOf(
                binding.rootCard.context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                binding.rootCard.context.resolveThemeAttribute(R.attr.colorSurfaceInverse)
            )
        )

        binding.text.setTextColor(colors)
        binding.rootCard.setCardBackgroundColor(rippleColor)
        binding.rootCard.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(25F)
        return binding
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<Category> {
        // This cast holds only because inflateBinding always returns a TextCardBindingBase.
        val textCard = (binding as TextCardBindingBase)
        return CategoryViewHolder(selection, textCard)
    }
}
