/*
 * Gives the dependency container a type token for looking up the guide importer, imported here as
 * EpgImporter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.realm.repositories

import app.resolver.ContentRepository as EpgImporter
import org.kodein.type.TypeReference

class RealmEpgRepositorySaveInvokeSuspendInlinedInjectDefaultClosure5x1 : TypeReference<EpgImporter>()
