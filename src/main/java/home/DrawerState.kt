package home

/** Whether the home side menu is open. */
data class DrawerState(val open: Boolean) {
    /** An open menu is shown expanded, with its labels. */
    val isExpanded: Boolean get() = open
}
