/*
 * Renders a channel as a ChannelCardView in a Leanback row, with the channel's name, a subtitle of
 * provider and categories, and its logo. onCreateViewHolder reads the two card colours from
 * resources into the s fields, which the card's setSelected override applies through
 * updateCardBackgroundColor. onBindViewHolder fills the card, and onUnbindViewHolder clears its
 * image.
 */
package com.solsanor.iptv.scenes.search

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import org.kodein.di.instance
import com.bumptech.glide.Glide
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.CategoriesResolver

internal class ChannelCardPresenter : Presenter() {
    private val categoryProvider: CategoriesResolver by instance()

    private val defaultCardImage: Drawable? =
        ContextCompat.getDrawable(Injector.get().context(), R.drawable.movie)

    /**
     * Both colours are 0 until the first onCreateViewHolder, which sets them again on every call.
     */
    var sSelectedBackgroundColor: Int = 0
    var sDefaultBackgroundColor: Int = 0

    private var mSelectedBackgroundColor = -1
    private var mDefaultBackgroundColor = -1

    private fun updateCardBackgroundColor(view: ChannelCardView, selected: Boolean) {
        val color: Int = if (selected) sSelectedBackgroundColor else sDefaultBackgroundColor

        view.setBackgroundColor(color)
        view.setInfoAreaBackgroundColor(color)
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        sDefaultBackgroundColor = parent.context.getColor(R.color.cardview_background)
        sSelectedBackgroundColor = parent.context.getColor(R.color.cardview_background_selected)

        val cardView: ChannelCardView = object : ChannelCardView(parent.context) {
            // Recolours the card and its info area before the base class records the selection.
            override fun setSelected(selected: Boolean) {
                updateCardBackgroundColor(this, selected)
                super.setSelected(selected)
            }
        }

        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.mainImageView.setImageDrawable(defaultCardImage)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val movie: Channel = item as Channel
        (viewHolder.view as ChannelCardView).apply {
            // A null name is shown as "---".
            title = movie.name ?: "---"
            // A null provider or a null category result is dropped. Provider P with categories
            // resolving to News gives "P ,News".
            subtitle = listOfNotNull(
                movie.providerName,
                categoryProvider(movie.categories)
            ).joinToString(" ,")
            // Glide loads the logo and shows the default card image when loading fails.
            Glide.with(context)
                .load(movie.logo)
                .error(defaultCardImage)
                .into(mainImageView)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ChannelCardView).apply {
            // Clears the image so that a recycled card does not keep the previous logo.
            mainImageView.setImageDrawable(null)
        }
    }
}
