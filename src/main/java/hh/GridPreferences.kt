/*
 * Flags for which sections the live TV grid shows.
 */
package hh

data class GridPreferences(
    val showRecent: Boolean,
    val showFavorites: Boolean,
    val showGroups: Boolean,
    val showCategories: Boolean,
)
