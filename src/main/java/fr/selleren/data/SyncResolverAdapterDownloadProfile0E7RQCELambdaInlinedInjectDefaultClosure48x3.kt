/*
 * Kodein reads this subclass's type argument to identify CategoriesResolver as the type to inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class SyncResolverAdapterDownloadProfile0E7RQCELambdaInlinedInjectDefaultClosure48x3 : TypeReference<CategoriesResolver>()
