@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.resolvers.utils

import app.core.ContinueWatchingStore

import org.kodein.type.TypeReference

/**
 * `ContinueWatchingStoreTypeReference` is a class that provides a type reference for `ContinueWatchingStore`.
 *
 * It extends the `TypeReference` class so that the generic type information is kept at runtime.
 **/
class ContinueWatchingStoreTypeReference : TypeReference<ContinueWatchingStore>()
