package com.solsanor.iptv.scenes.settings

import app.media.model.Category
import app.media.model.Profile
import fr.selleren.domain.resolvers.CategoriesResolver

// The category filter pages' names for the categories resolver and a category's name.

/** The playlist's stored categories of one type (hidden ones included), as the pages list them. */
suspend fun CategoriesResolver.getCategories(
    type: Category.CategoryType,
    profile: Profile,
    refresh: Boolean,
): List<Category> = fetchGroups(type, profile, refresh)

/** Stores a category's edited flags (such as isHidden). */
suspend fun CategoriesResolver.updateCategory(category: Category): Category = updateGroup(category)

val Category.categoryName: String get() = name

/** Stores the playlist's categories of one type as the page holds them. */
suspend fun CategoriesResolver.saveGroups(
    type: Category.CategoryType,
    profile: Profile,
    categories: List<Category>,
) {
    categories.filter { it.type == type }.forEach { updateGroup(it) }
}
