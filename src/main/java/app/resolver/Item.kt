/*
 * Wraps a value with its category and profile, taking the value's id as its own.
 */
package app.resolver

import app.media.model.Category
import app.media.model.Identifiable
import app.media.model.Profile

data class Item<T : Identifiable>(
    val category: Category,
    val profile: Profile,
    val value: T,
) : Identifiable {
    override val id: Any get() = value.id
}
