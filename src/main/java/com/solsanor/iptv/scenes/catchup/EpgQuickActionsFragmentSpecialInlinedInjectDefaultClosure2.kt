/*
 * Kodein type token for CategoriesResolver; the generic superclass keeps the type argument
 * available despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.catchup

import org.kodein.type.TypeReference

class EpgQuickActionsFragmentSpecialInlinedInjectDefaultClosure2 : TypeReference<fr.selleren.domain.resolvers.CategoriesResolver>()
