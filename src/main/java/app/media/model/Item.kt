package app.media.model

/**
 * Named entity that can be hidden from listings.
 */
interface Item : Identifiable {
    val name: String
    val isHidden: Boolean
}
