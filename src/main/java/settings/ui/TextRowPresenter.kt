/*
 * Presents header items as plain text rows, inflating the text binding and filling each HeaderItem
 * through TextOnlyBinder.
 */
package settings.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.LifecycleViewHolder.BindingLifecycleViewHolder
import app.databinding.TextViewHolderBindingBase

class TextRowPresenter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // so the layout params resolve against it.
        return TextViewHolderBindingBase.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<SettingItemData2.HeaderItem> {
        return BindingLifecycleViewHolder(binding as TextViewHolderBindingBase, TextOnlyBinder)
    }

}
