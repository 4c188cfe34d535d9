/*
 * Subclasses Kodein's TypeReference with CategoriesResolver as its type argument, so the generic
 * type survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class CategoriesResolverTypeRef : TypeReference<CategoriesResolver>()
