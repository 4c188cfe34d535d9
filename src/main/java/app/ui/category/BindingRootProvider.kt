package app.ui.category

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.ui.views.OtherSourceCard

/**
 * Wraps an existing view so it can be passed where a ViewBinding is expected.
 */
class BindingRootProvider(val view: OtherSourceCard): ViewBinding {
    override fun getRoot(): View = view
}

/** The card's binding as the adapters name it: the card itself is the root. */
typealias OtherSourceCardBinding = BindingRootProvider
