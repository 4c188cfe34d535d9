package input

/** A view part that shows or hides its icon as focus moves (the category focus listener's last kind). */
interface IconDelegate {
    /** Whether the icon should show now. */
    fun shouldShowIcon(): Boolean

    /** Shows the icon when [show], else hides it. */
    fun updateIcon(show: Boolean)
}
