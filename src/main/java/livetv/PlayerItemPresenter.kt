/*
 * Gives the list one text view binding per row and a holder that writes each bound item's string
 * form into it. The binding is inflated first and then handed to the holder.
 */
package livetv

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextViewHolderBinding
import app.player.PlayerItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

/** One line of the player's information row (a [PlayerItem]) as a text. */
class PlayerItemPresenter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
        TextViewHolderBinding.inflate(inflater, parent, false)

    /**
     * The cast only holds for bindings from inflateBinding above; a null item sets a null text.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder<PlayerItem, TextViewHolderBinding>(binding as TextViewHolderBinding) { b, item ->
            b.textView.text = item?.toString()
        }
}
