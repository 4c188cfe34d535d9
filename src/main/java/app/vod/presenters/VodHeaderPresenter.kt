/*
 * Presents the VOD details header: title, original name with genre, description, a Coil logo that
 * replaces the text title once it loads, an action grid and a row of info tiles. The action and
 * tile adapters are fields, so every header bound by one presenter instance fills the same two
 * adapters. A click on the description card calls onAction, and onItemClick is handed to
 * VodActionAdapter for the action grid.
 */
package app.vod.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.collections.listOfNotNull
import app.tmdb.TmdbTitleCleaner
import app.databinding.DetailsHeaderBinding
import app.density.DensityFactory
import app.density.toPx
import coil.load
import com.solsanor.iptv.scenes.tabs.TabAdapterFactory
import com.solsanor.iptv.scenes.tabs.TileContent
import com.solsanor.iptv.scenes.vod_details.VodDetailsAction
import com.solsanor.iptv.scenes.vod_details.VodDetailsItem
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.diffCallback
import com.solsanor.iptv.utils.screenSize
import com.studio.jplayflix.R

class VodHeaderPresenter(
    viewModel: VodDetailsViewModel,
    private val onAction: () -> Unit,
    private val onItemClick: (VodDetailsAction) -> Unit
) : LifecyclePresenter() {
    private val detailsAdapter = ArrayObjectAdapter(VodActionAdapter(viewModel, onItemClick))
    private val tabsAdapter = ArrayObjectAdapter(TabAdapterFactory.createAdapter())
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding = DetailsHeaderBinding.inflate(inflater, parent, false).also { binding ->

        val root = binding.root
        val density = DensityFactory.create(root.context)
        // Width -1 is MATCH_PARENT; height is screen height minus twice 27 units in pixels, e.g.
        // if toPx(27) gives 54 px, a 1080 px screen yields 1080 - 108 = 972 px.
        root.layoutParams = ViewGroup.LayoutParams(-1, root.context.screenSize.height - (density.toPx(27) * 2))
        binding.actionsGrid.adapter = ItemBridgeAdapter(detailsAdapter)
        // This local shadows the tabsAdapter field and wraps that field's ArrayObjectAdapter for
        // the RecyclerView.
        val tabsAdapter = ItemBridgeAdapter(tabsAdapter)
        binding.list.apply {
            adapter = tabsAdapter
            addItemDecoration(ItemSpacingDecoration(parent))
            // The tile row and its children take no focus, so D-pad navigation skips the tiles.
            setFocusable(false)
            setFocusableInTouchMode(false)
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding = binding as DetailsHeaderBinding
        ) { binding, item: VodDetailsItem.HeaderItem? ->
            binding.descriptionCard.setOnClickListener {
                onAction()
            }

            val title = item?.title
            binding.titleView.text = TmdbTitleCleaner.cleanTitle(title, false)

            val langGenre = item?.genre
            // A null or blank genre shows the raw title; otherwise, for example, title Dune and
            // genre EN give "Dune - EN". Both cases use the uncleaned title.
            binding.originalNameView.text = if(langGenre.isNullOrBlank()) title
            else "$title - $langGenre"

            // A null or blank description falls back to the no_plot_available string.
            binding.descriptionView.text = item?.description?.takeUnless { it.isBlank() } ?: binding.root.context.getString(R.string.no_plot_available)

            binding.logoView.apply {
                // With a custom target, the loaded image goes to LogoTitleCallback, which decides
                // whether the logo or the text title is shown.
                load(item?.logo) {
                    listener(listener = LogoLoadListener())
                    target(LogoTitleCallback(binding, binding))

                    // Null placeholder, error and fallback mean no drawable is supplied for those
                    // states.
                    placeholder(null)
                    error(null)
                    fallback(null)
                }
            }

            // With diffCallback, the adapter applies only the changes between the old and new
            // action lists instead of replacing the whole grid.
            detailsAdapter.setItems(item?.actions ?: emptyList<Any>(), diffCallback)

            val ratingTiles = listOfNotNull(item?.rating?.let { TileContent.TmdbRating(it.toFloat()) })
            val sourceNameTiles = item?.otherInfo?.map { TileContent.SolidText(it) } ?: emptyList<TileContent>()
            // Source-name tiles come first and the rating tile comes last; a null rating adds no
            // tile. For example, otherInfo [A, B] with rating 7 gives three tiles: A, B and a 7.0
            // rating.
            val tiles = sourceNameTiles + ratingTiles

            tabsAdapter.setItems(tiles, null)
        }
    }
}
