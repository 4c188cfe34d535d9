/*
 * Presents an episode row whose inner list shows info entries through a nested presenter.
 * Inflation wires the inner list to an ArrayObjectAdapter stored as a tag on the row's root view,
 * and makes the root's selected state follow its focus. Holder creation passes this presenter to
 * EpisodeCardBinder, so the binder can reach the same adapter through getInfoAdapter.
 */
package app.vod.presenters

import android.view.LayoutInflater
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.view.View
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import app.databinding.ViewholderEpisodeBinding
import app.databinding.ViewholderEpisodeInfoBinding

class EpisodePresenter : LifecyclePresenter() {
    /**
     * One presenter instance is shared by every info adapter this presenter creates.
     */
    private val infoPresenter = EpisodeInfoPresenter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding = ViewholderEpisodeBinding.inflate(inflater, parent, false).also { binding ->

        val infoAdapter = ItemBridgeAdapter(getInfoAdapter(binding))
        // Wraps the tagged adapter, so data later set on it through getInfoAdapter shows up in
        // this list.
        binding.list.adapter = infoAdapter

        val focusListener = View.OnFocusChangeListener { _, isFocused ->
            binding.root.isSelected = isFocused
        }

        binding.root.apply {
            onFocusChangeListener = focusListener
            // Calls the listener once right away, so the selected state matches the current focus
            // before any focus change arrives.
            onFocusChangeListener?.onFocusChange(this, hasFocus())
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding = binding as ViewholderEpisodeBinding,
            inflateCallback = EpisodeCardBinder(this)
        )
    }

    // The info adapter is cached on the root view so that recycled holders reuse it
    fun getInfoAdapter(binding: ViewholderEpisodeBinding): ArrayObjectAdapter {
        // A missing or wrongly typed tag yields null, so an adapter is created and stored only on
        // the first call for this root view.
        var infoAdapter = binding.root.getTag(R.id.infos) as? ArrayObjectAdapter
        if (infoAdapter == null) {
            infoAdapter = ArrayObjectAdapter(infoPresenter)
            binding.root.setTag(R.id.infos, infoAdapter)
        }
        // Reads the tag again, which returns the same object stored above or found earlier.
        return binding.root.getTag(R.id.infos) as ArrayObjectAdapter
    }
    /**
     * Renders each info entry through TextBinder.
     */
    class EpisodeInfoPresenter : LifecyclePresenter() {
        override fun inflateBinding(
            inflater: LayoutInflater,
            parent: RecyclerView
        ): ViewBinding = ViewholderEpisodeInfoBinding.inflate(inflater, parent, false)

        override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
            return LifecycleViewHolder.BindingLifecycleViewHolder(
                binding = binding as ViewholderEpisodeInfoBinding,
                inflateCallback = TextBinder
            )
        }
    }
}
