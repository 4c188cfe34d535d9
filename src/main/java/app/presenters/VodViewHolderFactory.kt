/*
 * Builds poster-card view holders for a RecyclerView: inflateBinding inflates and sizes each card
 * and wires its focus listener once per view, and createHolder pairs that binding with VodBinder,
 * which fills it for each item. The two extension properties give the generated binding's root and
 * text views the names used here.
 */
package app.presenters

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.PosterCardBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import app.utils.DensityFactory
import app.utils.DensityUtils
import app.focus.CardFocusListener

class VodViewHolderFactory : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        val binding = PosterCardBinding.inflate(
            inflater,
            parent, false
        )

        val view = binding.card
        val density = DensityFactory.create(view.context)

        // These sizes go straight into LayoutParams, which take pixels, so each card is 150 by 200
        // dp on any screen density.
        val layoutWidthPx = DensityUtils.dp(density, 150)
        val layoutHeightPx = DensityUtils.dp(density, 200)

        binding.container.layoutParams = ViewGroup.LayoutParams(layoutWidthPx, layoutHeightPx)

        binding.subtitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = DensityUtils.dp(density, 300)
        }

        // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so the card does
        // not shift when it appears.
        binding.subtitle.visibility = View.INVISIBLE
        // Null removes the default press-state elevation animation.
        binding.card.stateListAnimator = null
        binding.card.setOnFocusChangeListener(
            CardFocusListener(
                2,
                binding
            )
        )

        return binding
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        val tvshowBinder = VodBinder
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding as PosterCardBinding,
            tvshowBinder
        )
    }

}

/** The poster card's outer layout, which the grid sizes. */
internal val PosterCardBinding.container get() = root

/** The line under the poster, hidden until the card has the focus. */
internal val PosterCardBinding.subtitle get() = text
