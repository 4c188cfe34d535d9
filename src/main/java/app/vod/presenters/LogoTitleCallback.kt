/*
 * Coil target that switches a details header between its text title and its logo image. A loaded
 * drawable hides the title and shows the logo, while an error shows the title and hides the logo.
 */
package app.vod.presenters

import android.graphics.drawable.Drawable
import android.view.View
import app.databinding.DetailsHeaderBinding
import coil.target.Target

class LogoTitleCallback(
    private val headerBinding: DetailsHeaderBinding,
    private val binding: DetailsHeaderBinding
) : Target {
    /**
     * Nothing changes at start, so whichever of title or logo was visible stays visible while
     * loading.
     */
    override fun onStart(placeholder: Drawable?) {

    }

    override fun onSuccess(result: Drawable) {
        binding.titleView.visibility= View.GONE
        binding.logoView.visibility = View.VISIBLE
        binding.logoView.setImageDrawable(result)

    }

    override fun onError(error: Drawable?) {
        headerBinding.titleView.visibility= View.VISIBLE
        headerBinding.logoView.visibility = View.GONE
    }


}
