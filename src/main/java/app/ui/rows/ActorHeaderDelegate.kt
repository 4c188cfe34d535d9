/*
 * Presenter that inflates the actor header layout and wraps it in a holder whose bind step is a
 * new ActorHeaderBinder, one binder per holder.
 */
package app.ui.rows

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ProfileBindingBase
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class ActorHeaderDelegate : LifecyclePresenter() {
    public override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: RecyclerView): ViewBinding {
        // attachToParent is false because the RecyclerView attaches item views itself.
        return ProfileBindingBase.inflate(layoutInflater, viewGroup, false)
    }

    public override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The cast holds only for a ProfileBindingBase, which is what inflateBinding returns; any
        // other binding throws ClassCastException.
        val binding = binding as ProfileBindingBase
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding,
            ActorHeaderBinder(binding)
        )
    }
}
