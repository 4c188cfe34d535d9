/*
 * Kodein type token for RealmDatabase, built by subclassing TypeReference with that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import app.realm.RealmDatabase

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x7 : TypeReference<RealmDatabase>()
