/*
 * Draws its children, then masks them with a DST_IN rectangle so their pixels remain only as far
 * as backgroundPaint's alpha allows. A layout-change listener built from this view is attached at
 * construction.
 */
package com.solsanor.iptv.scenes.vod_list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.ui.vod.CategoriesBackgroundListener as CategoriesBackgroundLayoutListener

class CategoriesBackgroundView(
        context: Context,
        attrs: AttributeSet,
) : FrameLayout(context, attrs, 0) {

    @JvmField
    val backgroundPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        // The offscreen hardware layer keeps DST_IN to this view's own pixels rather than the
        // window behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        addOnLayoutChangeListener(CategoriesBackgroundLayoutListener(this))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs after super.dispatchDraw so the mask covers the content and children drawn so far.
        canvas.drawRect(0F, 0F, right.toFloat(), bottom.toFloat(), backgroundPaint)
    }
}
