/*
 * Inflates and configures actor cards: each card's root is made focusable, including in touch
 * mode, and gets a FocusElevationListener built from its binding. Each binding is then wrapped in
 * a holder that receives ItemCardBinder as its binder function.
 */
package app.vod.presenters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ViewholderActorBinding
import app.presenters.FocusElevationListener
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class ActorCardAdapter : LifecyclePresenter() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: RecyclerView
    ) = ViewholderActorBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply binding@{
        root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            onFocusChangeListener = FocusElevationListener(this@binding)
        }
    }

    /**
     * The cast expects the binding produced by inflateBinding above; any other binding type throws
     * ClassCastException.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ViewholderActorBinding, ItemCardBinder)
}
