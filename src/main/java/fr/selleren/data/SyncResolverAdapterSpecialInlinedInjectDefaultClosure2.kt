/*
 * Kodein TypeReference subclass fixing Refresher as the type argument for injection lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import app.resolver.Refresher
import org.kodein.type.TypeReference

class SyncResolverAdapterSpecialInlinedInjectDefaultClosure2 : TypeReference<Refresher>()
