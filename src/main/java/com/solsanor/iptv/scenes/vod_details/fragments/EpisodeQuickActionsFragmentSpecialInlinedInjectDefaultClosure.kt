/*
 * Subclassing Kodein's TypeReference records SeriesResolver as a type token, with visibility
 * checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details.fragments

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class EpisodeQuickActionsFragmentSpecialInlinedInjectDefaultClosure : TypeReference<SeriesResolver>()
