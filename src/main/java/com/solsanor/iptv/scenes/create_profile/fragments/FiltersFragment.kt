/*
 * Shows the categories of one type for one profile as a grid of cards and lets the user toggle
 * each card's hidden flag. When the scope is ready, the profile is found by the UUID in the
 * fragment arguments, and its categories are fetched into selectionState. A collector pushes every
 * new list to the grid adapter. A card click writes a changed list back into selectionState, which
 * reaches the grid again the same way. loadingState shows the loader and dims the layout, and
 * applyBindings hands the save to FiltersBindingCoroutine.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import app.profile.download.ClickListener
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.withMain
import app.databinding.ControlsBindingBase as FragmentFilterBinding
import app.profile.download.gridView
import app.profile.download.loader
import di.inject
import app.media.model.Category
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nav.NavPath
import resolvers.ProfileResolver
import app.profile.download.DownloadCardPresenter
import app.profile.download.FadeEdgeDecoration
import widgets.KindClickListener
import app.profile.download.MultiClickListener

class FiltersFragment : BindingFragment<FragmentFilterBinding>(
	bindingFactory = FragmentFilterInflater,
) {

	companion object {
		val supportedTypes = listOf(Category.Type.Live, Category.Type.Movies, Category.Type.Series)
	}

	private val resolver by inject<CategoriesResolver>()
	internal val profileResolver by inject<ProfileResolver>()

	private val filterAdapter = ArrayObjectAdapter(
		DownloadCardPresenter {
			// A new list with a copied item is built because StateFlow only emits a value unequal
			// to the current one, so changing an item in place would not refresh the grid.
			selectionState.value = selectionState.value.map { option ->
				if (option.id == it.id) option.copy(isHidden = !option.isHidden) else option
			}
		}
	)

	internal val selectionState = MutableStateFlow(emptyList<Category>())
	internal val loadingState = MutableStateFlow(false)

	override fun FragmentFilterBinding.onBindingCreated() {
		binding.gridView.addItemDecoration(FadeEdgeDecoration())
		binding.gridView.adapter = ItemBridgeAdapter(filterAdapter)
		binding.tertiaryButton.setOnClickListener(MultiClickListener(1, this@FiltersFragment))
		binding.secondaryButton.setOnClickListener(KindClickListener(1, this@FiltersFragment))
		binding.button.setOnClickListener(ClickListener(1, this@FiltersFragment))
	}

	override fun onScopeReady(scope: CoroutineScope) {
		scope.launch(Dispatchers.Default) {
			// Categories are resolved against the profile being edited
			val profile = profileResolver.getProfiles().first { it.uuid == getFilterArgs().profileUUID }
			selectionState.value = resolver.fetch(
				type = getFilterArgs().type,
				profile = profile,
				onlyAvailable = false
			)
		}
		scope.launch(Dispatchers.Default) {
			// collectLatest drops an unfinished update when a newer list arrives, and
			// itemDiffCallback lets setItems change only the cards that differ.
			selectionState.collectLatest {
				withMain {
					filterAdapter.setItems(it, itemDiffCallback)
				}
			}
		}
		scope.launch(Dispatchers.Default) {
			loadingState.collectLatest {
				withMain {
					// If binding is null, the update is skipped.
					binding?.apply {
						loader.visibility = if (it) View.VISIBLE else View.GONE
						layout.animate().alpha(if (it) 0.25f else 1f)
					}
				}
			}
		}
	}

	/**
	 * Rebuilt from the arguments bundle on every call; a missing profileUUID or type throws, while
	 * a missing dialog flag reads as false.
	 */
	fun getFilterArgs(): NavPath.SetupFiltersPath {
		return requireArguments().run {
			NavPath.SetupFiltersPath(
				type = getSerializable("type") as Category.Type,
				profileUUID = getString("profileUUID")!!,
				dialog = getBoolean("dialog")
			)
		}
	}

	/** The categories resolver and the arguments, under the names the save job uses. */
	internal val categoriesResolver: Lazy<CategoriesResolver> = lazy { resolver }
	internal val filterArgs: NavPath.SetupFiltersPath get() = getFilterArgs()

	/** Saves the changed filters and moves on; see [FiltersBindingCoroutine]. */
	internal suspend fun applyBindings() = coroutineScope { FiltersBindingCoroutine(this@FiltersFragment)(this) }
}
