@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import fr.selleren.domain.resolvers.CategoriesResolver

import org.kodein.type.TypeReference

// TypeReference is a Kodein internal way to store generic types
class CategoriesResolverTypeToken : TypeReference<CategoriesResolver>()
