package app.profile.download

/**
 * Sets the checked state of the movie card's toggle.
 */
class ThirdToggleUpdater(
    private val fragment: DownloadFragment,
    private val checked: Boolean,
) {
    operator fun invoke() {
        // Without a view binding the call does nothing and the toggle keeps its state.
        val binding = fragment.binding ?: return
        binding.movieCard.binding.toggle.isChecked = checked
    }
}
