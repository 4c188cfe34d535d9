@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.MovieResolver

import org.kodein.type.TypeReference

// Type token used to inject the MovieResolver.
class VodDetailsViewModelSpecialInlinedInjectDefaultClosure : TypeReference<MovieResolver>() {}
