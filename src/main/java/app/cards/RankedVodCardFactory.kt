/*
 * Builds ranked VOD card holders by inflating an OutlinedTitleCardBaseBinding, not attached to the
 * parent, and binding it through CardBinder.
 */
package app.cards

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OutlinedTitleCardBaseBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class RankedVodCardFactory : LifecyclePresenter() {

    override fun inflateBinding(
        inflater: LayoutInflater, parent: RecyclerView
    ): p4.a_2 {
        return OutlinedTitleCardBaseBinding.inflate(inflater, parent, false)
    }

    /**
     * The cast is sound only while inflateBinding keeps returning an OutlinedTitleCardBaseBinding.
     */
    override fun createHolder(binding: p4.a_2) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as OutlinedTitleCardBaseBinding, CardBinder)

}
