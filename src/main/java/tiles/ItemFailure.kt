package tiles

/** A home tile whose content failed to load; selecting it selects [item]. */
data class ItemFailure(val item: Any?)
