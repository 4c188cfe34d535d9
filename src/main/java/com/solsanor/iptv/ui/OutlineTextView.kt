/*
 * Draws text with a half-transparent outline around it. onLayout rebuilds outlinePath from the
 * text's glyph outlines. onDraw first paints the normal text, then strokes that path while
 * clipping away the glyph interiors. onDraw therefore uses the path from the latest layout pass.
 */
package com.solsanor.iptv.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.studio.jplayflix.R
import app.ui.resolveThemeAttribute

class OutlineTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    val outlinePaint: Paint
    val outlinePath: Path

    init {
        outlinePath = Path()
        outlinePaint = Paint()

        outlinePaint.strokeWidth = 8f
        outlinePaint.style = Paint.Style.STROKE
        // The outline color is the theme's colorOnSurface at 50% alpha.
        outlinePaint.color = Color(this.context.resolveThemeAttribute(R.attr.colorOnSurface))
            .copy(alpha = 0.5f)
            .toArgb()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Keep the stroke outside the glyphs.
        if (Build.VERSION.SDK_INT < 26) {
            // Before API 26, clipPath with DIFFERENCE gives the same clip-out effect that
            // clipOutPath gives on newer versions.
            canvas.clipPath(outlinePath, Region.Op.DIFFERENCE)
        } else {
            canvas.clipOutPath(outlinePath)
        }
        // With the interiors clipped, only the outer half of the 8px stroke shows, which is 4px
        // around each glyph.
        canvas.drawPath(outlinePath, outlinePaint)
        canvas.restore()
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // All characters of the text are placed starting at the first line's left edge and
        // baseline, each shifted by the padding.
        paint.getTextPath(
            text.toString(),
            0, text.length,
            (layout.getLineLeft(0) + getPaddingLeft()).toFloat(),
            (layout.getLineBaseline(0) + getPaddingTop()).toFloat(),
            outlinePath
        )
    }
}
