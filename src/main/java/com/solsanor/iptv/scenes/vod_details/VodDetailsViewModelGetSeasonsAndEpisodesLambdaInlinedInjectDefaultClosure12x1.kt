@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.SeriesResolver

import org.kodein.type.TypeReference

// Type token used to inject the SeriesResolver while loading seasons and episodes.
class VodDetailsViewModelGetSeasonsAndEpisodesLambdaInlinedInjectDefaultClosure12x1 :
	TypeReference<SeriesResolver>() {}
