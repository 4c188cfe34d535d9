package app.ui.category

import android.view.View
import androidx.viewbinding.ViewBinding
import views.OtherSourceCard

/**
 * Wraps an existing view so it can be passed where a ViewBinding is expected.
 */
class BindingRootProvider(val view: OtherSourceCard): ViewBinding {
    override fun getRoot(): View = view
}
