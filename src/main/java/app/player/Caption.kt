package app.player

/**
 * One audio or subtitle track offered in the captions picker: [id] is what the picker hands back
 * to the player screen, [label] what it shows.
 */
data class Caption(val id: String, val label: String, val isSelected: Boolean = false) {
    companion object {
        /** A track the player reported by its label only: the label is its id too. */
        fun of(item: Any): Caption = item as? Caption ?: Caption(item.toString(), item.toString())
    }
}
