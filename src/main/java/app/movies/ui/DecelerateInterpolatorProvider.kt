package app.movies.ui

import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.BaseGridView

class DecelerateInterpolatorProvider : BaseGridView.f_2 {

    /**
     * One shared interpolator with factor 2 is returned for every request.
     */
    val interpolator = DecelerateInterpolator(2f)

    override fun a(): DecelerateInterpolator = interpolator

    override fun b() {
    }
}
