/*
 * Builds a focusable card that scales when focused, with no elevation, no stroke and a 4dp corner
 * radius. It inflates a title layout into itself. Blocking descendant focus keeps focus on the
 * card rather than its children. Delegating Density to the view's context lets dp values be
 * converted to pixels.
 */
package com.solsanor.iptv.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.material.card.MaterialCardView
import com.studio.jplayflix.R
import app.databinding.TitleBindingBase

class PickerButton(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(
    context,
    attrs,
    0
), Density by Density(context) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_when_focused
        )
        cardElevation = 0f
        strokeWidth = 0
        // 4dp becomes pixels through the delegated Density, so at density 2 the radius is 8px.
        radius = 4f.dp.toPx()
    }

    /**
     * Property initializers and init blocks run in source order, so the title layout is inflated
     * and attached after the card settings above.
     */
    val binding = TitleBindingBase.inflate(LayoutInflater.from(context), this, true)

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }
}
