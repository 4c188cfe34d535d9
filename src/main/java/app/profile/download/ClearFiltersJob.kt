package app.profile.download

import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment

/**
 * Clears the selection of every filter while the loading state is shown.
 */
class ClearFiltersJob(
    private val fragment: FiltersFragment,
) {
    operator fun invoke() {
        // Loading is set before the list replacement and cleared after, so observers see it
        // bracket the change.
        fragment.loadingState.value = true
        // An empty list stays empty; every other item keeps its fields except isHidden: a cleared (unticked) category is hidden.
        val cleared = fragment.selectionState.value.map { it.copy(isHidden = true) }
        fragment.selectionState.value = cleared
        fragment.loadingState.value = false
    }
}
