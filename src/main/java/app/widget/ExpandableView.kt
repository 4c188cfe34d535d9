package app.widget

/**
 * A view that can expand and hide itself and that redraws its focused look: what a focus listener
 * drives when the view gains or loses focus.
 */
interface ExpandableView {
    /** Whether the view is drawn focused; [refresh] applies a change. */
    var focused: Boolean

    /** Whether the view is shown at all. */
    var shown: Boolean

    /** Redraws the view after a change of [focused]. */
    fun refresh()

    fun setExpanded(expanded: Boolean)
}
