package app.livetv.header

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.TitleBinding3

class TextWithBgAdapter : LifecyclePresenter() {

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        // attachToParent is false because the recycler adds the view itself.
        return TitleBinding3.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(binding: ViewBinding): LifecycleViewHolder {
        // Every row binds through FpsSubtitleBinder, so this cast relies on inflateBinding
        // returning TitleBinding3.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as TitleBinding3, FpsSubtitleBinder)
    }


}
