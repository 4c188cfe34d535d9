package app.channels

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

/**
 * Fades the top 80px of the list toward transparent by masking what is already drawn.
 */
class GradientFadeDecoration : RecyclerView.ItemDecoration() {

    val paint = Paint()

    init {
        // Gradient for fade effect (top to bottom)
        val gradient = LinearGradient(
            0f, 0f, 0f, 80f, // Fades in over the top 80px
            Color.TRANSPARENT, Color.BLACK,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        // DST_IN keeps the existing pixels scaled by the gradient alpha, so row 0 is cleared and
        // rows from 80px down stay fully visible.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * onDrawOver runs after the items are drawn, so the mask reaches the item content on the
     * canvas.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Draw at the top of the RecyclerView bounds (fixed position, not relative to items)
        c.drawRect(0f, 0f, c.width.toFloat(), 80f, paint)
    }
}
