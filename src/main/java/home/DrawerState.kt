package home

/** Whether the home side menu is open. */
data class DrawerState(val open: Boolean)
