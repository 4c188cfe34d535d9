/*
 * Kodein type token for RealmChannelRepository, letting the container find that binding by its
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import fr.selleren.data.realm.repositories.RealmChannelRepository

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x8 : TypeReference<RealmChannelRepository>()
