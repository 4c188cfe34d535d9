package app.captions

import androidx.core.view.isVisible

/** Shows the "no result" text when a non-blank [query] found nothing, else hides it. */
class EmptyStateUpdate(
    private val fragment: LiveSearchFragment,
    private val isEmpty: Boolean,
    private val query: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.binding?.noResultView?.isVisible = isEmpty && query.isNotBlank()
    }
}
