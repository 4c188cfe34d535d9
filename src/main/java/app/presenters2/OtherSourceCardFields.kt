package app.presenters2

import app.databinding.CardInfoBaseBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** The card's second line, under the caption. */
internal val CardInfoBaseBinding.line2: MaterialTextView get() = subtitle

/** The card's image. */
internal val CardInfoBaseBinding.img: ShapeableImageView get() = image

/** Rounds a view's corners by [radius] pixels, clipping its content to that outline. */
private class RoundedOutline(val radius: Float) : android.view.ViewOutlineProvider() {
    override fun getOutline(view: android.view.View, outline: android.graphics.Outline) =
        outline.setRoundRect(0, 0, view.width, view.height, radius)
}

/** The card's corner radius in pixels. */
internal var com.solsanor.iptv.ui.views.OtherSourceCard.radius: Float
    get() = (outlineProvider as? RoundedOutline)?.radius ?: 0f
    set(value) {
        outlineProvider = RoundedOutline(value)
        clipToOutline = true
    }
