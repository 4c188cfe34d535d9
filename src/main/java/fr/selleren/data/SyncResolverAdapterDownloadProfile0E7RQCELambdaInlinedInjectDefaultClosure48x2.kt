/*
 * Kodein reads this subclass's type argument to identify ContinueWatchingStore as the type to
 * inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import app.core.ContinueWatchingStore

class SyncResolverAdapterDownloadProfile0E7RQCELambdaInlinedInjectDefaultClosure48x2 : TypeReference<ContinueWatchingStore>()
