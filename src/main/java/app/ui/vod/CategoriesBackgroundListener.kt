package app.ui.vod

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import com.solsanor.iptv.scenes.vod_list.CategoriesBackgroundView

/**
 * Sets the fade shader on the categories background once, at the first layout, when its right edge
 * is known.
 */
class CategoriesBackgroundListener(val background: CategoriesBackgroundView): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // removing this listener so it is not called anymore: the shader is only set once
        view.removeOnLayoutChangeListener(this)
        // fading from black to transparent over the right part of the background
        val width = background.right.toFloat()

        background.backgroundPaint.apply {
            // With a right edge of 1000 the fade runs from x=650 (black) to x=1000 (transparent);
            // CLAMP keeps black left of 650.
            shader = LinearGradient(
                width * 0.65f, 0f, width, 0f,
                Color.BLACK, Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
        }
    }

}
