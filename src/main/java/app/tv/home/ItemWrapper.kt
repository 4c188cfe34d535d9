package app.tv.home

/**
 * A home tile that stands for another item: its title, chips, description and name are those of
 * [item].
 */
data class ItemWrapper(val item: Any?)
