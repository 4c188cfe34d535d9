package app.repositories

/** A film or series found in another category: the item with the category and profile it is in. */
typealias CategorizedContent<T> = app.resolver.Item<T>
