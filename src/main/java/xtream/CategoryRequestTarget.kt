/*
 * Requests a category list from player_api.php, choosing the action from the category type.
 */
package xtream

import app.media.model.Category.CategoryType

data class CategoryRequestTarget(val type: CategoryType): XtreamRequest("player_api.php", mapOf("action" to
        when(type) {
            CategoryType.Live -> "get_live_categories"
            CategoryType.Movies -> "get_vod_categories"
            CategoryType.Series -> "get_series_categories"
        }
)) {
    // This keeps params out of the text and shows only the type.
    override fun toString() = "GetCategories(type=$type)"
}
