package captions

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeDecoration : RecyclerView.ItemDecoration() {
	private val fadeStartPaint = Paint().apply {
		// With DST_IN, the gradient's alpha masks the already drawn content: transparent fades it
		// out and black keeps it.
		xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) // use this transfer mode to make the gradient transparent over the RecyclerView Content
		// The stops cover 80px. The top 0.4 (32px) is fully faded, then it ramps to fully visible
		// at 80px.
		shader = LinearGradient(
			0f, 0f,
			0f, 80f,
			intArrayOf(Color.TRANSPARENT, Color.BLACK),
			floatArrayOf(0.4f, 1f),
			Shader.TileMode.CLAMP
		)
	}
	private var fadeEndPaint: Paint? = null
	private var fadeEndHeight = -1

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		c.drawRect(
			0f, 0f,
			c.width.toFloat(),
			80f,
			fadeStartPaint // draw the fade at the top of the RecyclerView
		)

		// Built using the parent height, and rebuilt whenever that height changes so the bottom
		// position follows it.
		if (fadeEndPaint == null || fadeEndHeight != parent.height) {
			fadeEndHeight = parent.height
			fadeEndPaint = Paint().apply {
				xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
				shader = LinearGradient(
					0f, parent.height - 80f,
					0f, parent.height.toFloat(),
					intArrayOf(Color.BLACK, Color.TRANSPARENT),
					floatArrayOf(0f, 1f),
					Shader.TileMode.CLAMP
				)
			}
		}

		fadeEndPaint?.let { paint ->
			c.drawRect(
				0f, parent.height - 80f,
				c.width.toFloat(),
				parent.height.toFloat(),
				paint // draw the fade at the bottom of the RecyclerView
			)
		}
	}
}
