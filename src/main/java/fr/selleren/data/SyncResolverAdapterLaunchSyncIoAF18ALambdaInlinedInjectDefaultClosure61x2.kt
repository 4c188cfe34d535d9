/*
 * Kodein reads this subclass's type argument to identify SyncService as the type to inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import services.SyncService

class SyncResolverAdapterLaunchSyncIoAF18ALambdaInlinedInjectDefaultClosure61x2 : TypeReference<SyncService>()
