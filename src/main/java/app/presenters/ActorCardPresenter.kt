/*
 * Builds square actor cards for a RecyclerView: inflateBinding sizes each card root to 160 by 160
 * dp and lifts it while focused, and createHolder binds an Actor's name, role and image and opens
 * that actor's page on click.
 */
package app.presenters

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActorCardBinding
import app.utils.DensityFactory
import app.utils.DensityUtils
import app.vod.resolvers.Actor
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.Binding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class ActorCardPresenter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): Binding {
        val binding = ActorCardBinding.inflate(inflater, parent, false)
        binding.root.apply {
            // Sizes are given in dp and turned into whole pixels through DensityUtils for this
            // context's screen density.
            val density = DensityFactory.create(context)
            layoutParams = ViewGroup.LayoutParams(
                DensityUtils.roundToPx(density, 160f),
                DensityUtils.roundToPx(density, 160f)
            )
            onFocusChangeListener = FocusElevationListener(binding)
        }

        return binding
    }

    override fun createHolder(binding: Binding): LifecycleViewHolder<*> {
        // The cast only holds because inflateBinding always returns an ActorCardBinding; changing
        // one method means changing the other, or binding fails with ClassCastException.
        binding as ActorCardBinding
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding) { actor: Actor? ->
            nameView.text = actor?.name
            titleView.text = actor?.role
            root.setOnClickListener(ItemClickListener(actor))
            Glide.with(imageView)
                .load(actor?.image)
                .into(binding.imageView)
        }
    }
}
