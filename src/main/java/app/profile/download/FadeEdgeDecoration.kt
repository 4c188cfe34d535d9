/*
 * Masks the list after its items are drawn: the DST_IN paint keeps drawn pixels only as far as the
 * gradient is opaque, so items fade toward the top edge. The shader is built once, on the first
 * draw, using the parent's density.
 */
package app.profile.download

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.graphics.toArgb
import app.utils.DensityFactory
import theme.Palette

/**
 * Fades out the top edge of a list by masking what is already drawn.
 */
class FadeEdgeDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private const val TOP_FADE_DP = 30
    }

    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.shader == null) {
            val context = parent.context
            val gradientHeight = DensityFactory.from(context).dpToPx(TOP_FADE_DP)
            // The reversed colors run from transparent at y=0 to Palette.primary at
            // gradientHeight; CLAMP keeps primary's alpha below that, so only the top 30 dp fade.
            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight,
                intArrayOf(Palette.primary.toArgb(), Color.TRANSPARENT).reversedArray(),
                null,
                Shader.TileMode.CLAMP,
            )
        }
        // Only the top half is masked: on a 100 px list with a 90 px gradient (30 dp at 3x), the
        // rect stops at 50 px, where the mask is about 56% of primary's alpha.
        c.drawRect(0f, 0f, c.width.toFloat(), c.height / 2f, paint)
    }
}

private fun DensityFactory.from(context: android.content.Context): androidx.compose.ui.unit.Density = create(context)

private fun androidx.compose.ui.unit.Density.dpToPx(dp: Int): Float = with(this) { dp.dp.toPx() }
