/*
 * Type token for Kodein that records HttpTransport through its TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import jh.HttpTransport

class SyncResolverAdapterSpecialInlinedInjectDefaultClosure3 : TypeReference<HttpTransport>()
