@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.resolvers.repositories

import app.core.AppPreferences

import org.kodein.type.TypeReference

/**
 * `SeriesFindByIdTypeReference` is a class that provides a type reference for `AppPreferences`.
 *
 * It extends the `TypeReference` class so that the generic type information is kept at runtime.
 **/
class SeriesFindByIdTypeReference : TypeReference<AppPreferences>()
