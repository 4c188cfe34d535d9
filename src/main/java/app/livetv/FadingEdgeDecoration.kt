/*
 * Fades the top and bottom 80 pixels of a RecyclerView by drawing gradient rectangles after its
 * items. DST_IN blending scales the pixels already drawn by the gradient's alpha. The top paint is
 * fixed, while the bottom paint depends on the view height and is rebuilt when that height
 * changes.
 */
package app.livetv

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeDecoration : RecyclerView.ItemDecoration() {
    private val topPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Stops 0 and 0.4 are both transparent, so the top 32 pixels (0.4 × 80) are cleared and
        // the fade runs from 32 to 80.
        shader = LinearGradient(0f, 0f, 0f, 80f, intArrayOf(Color.TRANSPARENT, Color.BLACK), floatArrayOf(0.4f, 1f), Shader.TileMode.CLAMP)
    }
    /**
     * The bottom gradient uses absolute y coordinates, so it is cached together with the height it
     * was built for.
     */
    private var bottomPaint : Paint? = null
    private var bottomHeight = 0
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawRect(-80f, 0f, (parent.width + 80f), 80f, topPaint)
        (bottomPaint?.takeIf { bottomHeight == parent.height } ?: Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            shader = LinearGradient(
                0f,
                parent.height.toFloat() - 80,
                0f,
                parent.height.toFloat(),
                intArrayOf(Color.BLACK, Color.TRANSPARENT),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        }.also {
            bottomPaint = it
            bottomHeight = parent.height
        })?.also {
            c.drawRect(-80f, parent.height.toFloat() - 80, parent.width + 80f, parent.height.toFloat(), it)
        }
    }
}
