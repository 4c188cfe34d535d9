/*
 * Subclasses Kodein's TypeReference so the RemoteRepository type is kept at runtime as a token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.realm.repositories

import app.remote.repositories.RemoteRepository
import org.kodein.type.TypeReference

class SeriesFindSameTypeToken : TypeReference<RemoteRepository>()
