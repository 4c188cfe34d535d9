package app.media.model

/**
 * Category keyed by id; itemCount is null when no count is known.
 */
data class Category(
    override val id: Long,
    override val isHidden: Boolean,
    val num: Long,
    override val name: String,
    val type: CategoryType,
    val isFavorite: Boolean,
    val favoriteDate: kotlinx.datetime.Instant?,
    val itemCount: Long?
) : Item {

    /**
     * Selects which content kind the category groups.
     */
    enum class CategoryType { Series, Movies, Live }

    /** The name some screens use for [CategoryType]. */
    typealias Type = CategoryType
    typealias Kind = CategoryType
}

/** The category's name, under the name the home sections read. */
val Category.categoryName: String get() = name
