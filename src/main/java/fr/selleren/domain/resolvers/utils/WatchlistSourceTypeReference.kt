@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.resolvers.utils

import app.di.WatchlistSource

import org.kodein.type.TypeReference

/**
 * `WatchlistSourceTypeReference` is a class that provides a type reference for `WatchlistSource`.
 *
 * It extends the `TypeReference` class so that the generic type information is kept at runtime.
 **/
class WatchlistSourceTypeReference : TypeReference<WatchlistSource>()
