package fr.selleren.data

import org.kodein.type.TypeReference
import transport.HttpTransport

/**
 * Kodein type token that lets HttpTransport be looked up with its full generic type.
 */
class SyncResolverAdapterSpecialInlinedInjectDefaultClosure3 : TypeReference<HttpTransport>()
