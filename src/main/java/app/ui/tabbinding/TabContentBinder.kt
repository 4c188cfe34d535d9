package app.ui.tabbinding

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import coil.util.CoilUtils
import com.solsanor.iptv.scenes.tabs.TabAdapterFactory
import com.solsanor.iptv.ui.views.FadingImageView
import app.databinding.HeroBannerBaseBinding
import app.header.HeaderState as TileContent
import units.dp

/**
 * Binds a [TileContent] into a hero banner layout: title and description
 * text, a logo image, a leanback horizontal item list, and a background image
 * that fades in once loaded.
 */
class TabContentBinder {
    /**
     * One adapter per binder, reused by every bind() call; setItems replaces its contents rather
     * than appending.
     */
    val adapter: ArrayObjectAdapter = ArrayObjectAdapter(TabAdapterFactory.adapter())

    /** The background request from the last bind(), still possibly loading. */
    private var backgroundRequest: Disposable? = null

    /**
     * Binds [content] into [binding]. A null [binding] is a no-op; null
     * [content] is treated as "nothing to show": the list is cleared and the
     * text views are blanked out rather than left stale.
     */
    fun bind(content: TileContent?, binding: HeroBannerBaseBinding?) {
        if (binding == null) return

        val list = binding.fdp
        // Installed once; bind() may run again on the same binding.
        if (list.adapter == null) {
            list.adapter = ItemBridgeAdapter()
        }
        // addItemDecoration appends, so the spacing is installed only once.
        if (list.itemDecorationCount == 0) {
            list.addItemDecoration(SpacingDecoration(binding))
            // The list itself and its items never take focus.
            list.isFocusable = false
            list.isFocusableInTouchMode = false
            list.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        // The adapter is set to this binder's list on every call. If the list already holds an
        // adapter that is not an ItemBridgeAdapter, this step is skipped.
        val bridge = list.adapter as? ItemBridgeAdapter
        bridge?.setAdapter(adapter)
        val items = content?.items ?: emptyList()
        // With no diff callback, the whole list is replaced. Null content gives an empty list,
        // which clears any items from a previous bind.
        adapter.setItems(items, null)
        binding.description.text = content?.description
        binding.title.text = content?.title

        val background = binding.background
        // Cancels any request still loading into this view or from the last bind(), so a late
        // result from earlier content cannot replace the new one.
        CoilUtils.dispose(background)
        backgroundRequest?.dispose()
        // A null URL makes the request fail, which takes the error path: the background fades out
        // and is cleared.
        val backgroundUrl = content?.backgroundUrl
        // The builder keeps only the last target, so the result goes to BackgroundImageListener,
        // which swaps the drawable in through its own fades.
        backgroundRequest = background.context.imageLoader.enqueue(
            ImageRequest.Builder(background.context)
                .data(backgroundUrl)
                .target(background)
                .target(BackgroundImageListener(binding, binding, binding))
                .build(),
        )

        val logo = binding.logo

        // A null logo URL fails the request, so the logo stays hidden and the title is shown
        // instead.
        val logoUrl = content?.logoUrl
        logo.context.imageLoader.enqueue(
            ImageRequest.Builder(logo.context)
                .data(logoUrl)
                .target(logo)
                .listener(LogoTransitionListener(binding, binding, binding, binding))
                .build(),
        )
    }

    private class SpacingDecoration(binding: HeroBannerBaseBinding) : RecyclerView.ItemDecoration() {
        private val spacing = Density(binding.root.context)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // An 8 dp gap to the right of every item, the last one included.
            outRect.right = spacing.dp(8)
        }
    }

    /** Shows the logo once it loads and falls back to the title text when it fails. */
    private class LogoTransitionListener(
        private val binding: HeroBannerBaseBinding,
        private val bindingOnCancel: HeroBannerBaseBinding,
        private val bindingOnEntering: HeroBannerBaseBinding,
        private val bindingOnExit: HeroBannerBaseBinding
    ) : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            val logo = bindingOnEntering.logo
            logo.alpha = 0f
            val title = bindingOnEntering.title
            title.alpha = 1f
        }

        /**
         * Logo and title are both hidden while loading, so neither a stale logo nor the title
         * flashes up.
         */
        override fun onStart(request: ImageRequest) {
            val logo = binding.logo
            logo.alpha = 0f
            val title = binding.title
            title.alpha = 0f
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            val logo = bindingOnExit.logo
            logo.alpha = 1f
            val title = bindingOnExit.title
            title.alpha = 0f
        }

        /**
         * After a cancel, both stay hidden; a later request's callbacks decide what shows.
         */
        override fun onCancel(request: ImageRequest) {
            val logo = bindingOnCancel.logo
            logo.alpha = 0f
            val title = bindingOnCancel.title
            title.alpha = 0f
        }
    }

    /**
     * Fades the background down while loading, out on failure, and swaps in the new image through
     * a fade on success.
     */
    private class BackgroundImageListener(
        private val binding: HeroBannerBaseBinding,
        private val bindingOnFailure: HeroBannerBaseBinding,
        private val bindingOnSuccess: HeroBannerBaseBinding
    ) : Target {
        override fun onSuccess(result: Drawable) {
            val target = bindingOnSuccess.background
            // Starting a new alpha animation cancels one still running on the same property. A
            // cancelled animation skips its end action, so a superseded drawable swap or clear
            // never runs.
            target.clearAnimation()
            target.animate()
                .setDuration(500)
                .alpha(0f)
                .withEndAction(FadeInImageRunnable(target, bindingOnSuccess, result))
                .start()
        }

        override fun onError(error: Drawable?) {
            val target = bindingOnFailure.background
            target.clearAnimation()
            target.animate()
                .setDuration(500)
                .alpha(0f)
                .withEndAction(ClearImageRunnable(target))
                .start()
        }

        override fun onStart(placeholder: Drawable?) {
            val target = binding.background
            target.clearAnimation()
            // The old image is dimmed to a quarter while the next one loads.
            target.animate().setDuration(500).alpha(0.25f).start()
        }
    }

    /**
     * Runs only after the fade to 0 completes, so the image disappears while already invisible.
     */
    private class ClearImageRunnable(private val view: FadingImageView) : Runnable {
        override fun run() {
            view.setImageDrawable(null)
        }
    }

    private class FadeInImageRunnable(
        private val view: FadingImageView,
        private val binding: HeroBannerBaseBinding,
        private val drawable: Drawable,
    ) : Runnable {
        override fun run() {
            // The animation starts on the next frame without start(). Its start action sets the
            // drawable while alpha is still 0, and the view then fades up to 0.75, not to full
            // opacity.
            view.animate()
                .setDuration(500)
                .withStartAction(SetDrawableRunnable(binding, drawable))
                .alpha(.75f)
        }

        private class SetDrawableRunnable(
            private val binding: HeroBannerBaseBinding,
            private val drawable: Drawable,
        ) : Runnable {
            override fun run() {
                binding.background.setImageDrawable(drawable)
            }
        }
    }

}
