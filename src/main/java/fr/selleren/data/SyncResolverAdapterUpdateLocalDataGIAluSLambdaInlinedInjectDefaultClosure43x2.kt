/*
 * Kodein TypeReference subclass recording RealmDatabase, distinct from the other RealmDatabase
 * token class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import app.realm.RealmDatabase
import org.kodein.type.TypeReference

class SyncResolverAdapterUpdateLocalDataGIAluSLambdaInlinedInjectDefaultClosure43x2 : TypeReference<RealmDatabase>()
