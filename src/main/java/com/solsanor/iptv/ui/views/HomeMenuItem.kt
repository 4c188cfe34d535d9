package com.solsanor.iptv.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import home.MenuItemType

/**
 * One entry of the home side menu: an icon on a round background and a label. The home screen sets
 * the label, the menu item it stands for and the expanded, focused and selected states.
 */
class HomeMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val imageView = AppCompatImageView(context).apply {
        // The home screen tints this background to mark the selected item.
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    }
    val textView = MaterialTextView(context)

    var isExpanded = false
    var isItemFocused = false
    var isItemSelected = false

    /**
     * The home menu's item type this entry stands for.
     */
    var associedMenuItem: MenuItemType? = null
    val menuItem: MenuItemType? get() = associedMenuItem

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Not focusable: the drawer's keys (HomeFragment.onKey) move its own focused item, and the window's focus
        // search stays in the section shown beside it.
        val size = dpToPx(40).toInt()
        addView(imageView, LayoutParams(size, size))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(16).toInt()
        })
        // The item's icon: its android:src in the layout.
        imageView.setImageDrawable(context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src)).run { getDrawable(0).also { recycle() } })
    }

    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
}
