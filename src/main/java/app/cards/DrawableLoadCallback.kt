package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import app.databinding.IconRowBinding
import app.image.ImageLoadListener
import app.core.Logger2

/** Hides the text placeholder once the image is loaded and shows it again when loading fails. */
class DrawableLoadCallback(
    val binding: IconRowBinding
) : ImageLoadListener<Drawable> {
    override fun onLoaded(drawable: Drawable) {
        try {
            // A failure here is logged and then dropped, so image loading goes on.
            binding.backgroundName.setVisibility(View.GONE)
        } catch (e: Throwable) {
            Logger2.logError(message = "A try catch failed ", throwable = e)
        }
    }

    override fun onFailed() {
        try {
            // Shows the placeholder name again so a card whose image failed still has a label.
            binding.backgroundName.setVisibility(View.VISIBLE)
        } catch (e: Throwable) {
            Logger2.logError(message = "A try catch failed ", throwable = e)
        }
    }
}
