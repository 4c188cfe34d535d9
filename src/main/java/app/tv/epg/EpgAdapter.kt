/*
 * Presents EPG entries as cards from the top-frame EPG layout with the subtitle hidden; holders
 * bind through EpgBindAction, which sends card clicks to onEpgClicked.
 */
package app.tv.epg

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileBinding
import app.media.model.Epg
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

class EpgAdapter(val onEpgClicked: (Epg) -> Unit) : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ProfileBinding {
        val binding = DataBindingUtil.inflate<ProfileBinding>(
            inflater,
            R.layout.viewholder_top_frame_epg,
            parent,
            /* attachToParent= */ false,
        )

        // Kind 0 marks the title selected while the root or any child of it has focus.
        binding.root.setOnFocusChangeListener(SelectedStateFocusListener(binding, 0))

        binding.subtitle.visibility = View.GONE

        return binding
    }

    /**
     * The binding must be the ProfileBinding made by inflateBinding.
     */
    override fun createHolder(binding: androidx.viewbinding.ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ProfileBinding, EpgBindAction(this))
}
