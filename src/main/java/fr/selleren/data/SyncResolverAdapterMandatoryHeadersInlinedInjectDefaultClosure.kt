/*
 * Kodein reads this subclass's type argument to identify Context as the type to inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import android.content.Context
import org.kodein.type.TypeReference

class SyncResolverAdapterMandatoryHeadersInlinedInjectDefaultClosure :
	TypeReference<Context>
()
