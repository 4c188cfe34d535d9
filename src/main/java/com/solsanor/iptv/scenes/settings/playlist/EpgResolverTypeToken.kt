/*
 * The empty subclass keeps EpgResolver as its generic supertype at runtime, so a Kodein type token
 * can be built from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import fr.selleren.domain.resolvers.EpgResolver

import org.kodein.type.TypeReference

class EpgResolverTypeToken : TypeReference<EpgResolver>()
