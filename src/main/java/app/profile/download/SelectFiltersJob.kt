package app.profile.download

import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment

/**
 * Selects every filter while the loading state is shown.
 */
class SelectFiltersJob(
    private val fragment: FiltersFragment,
) {
    operator fun invoke() {
        // Loading is set before the list replacement and cleared after, so observers see it
        // bracket the change.
        fragment.loadingState.value = true
        // An empty list stays empty; every other item keeps its fields except isHidden: a selected (ticked) category is shown.
        val selected = fragment.selectionState.value.map { it.copy(isHidden = false) }
        fragment.selectionState.value = selected
        fragment.loadingState.value = false
    }
}
