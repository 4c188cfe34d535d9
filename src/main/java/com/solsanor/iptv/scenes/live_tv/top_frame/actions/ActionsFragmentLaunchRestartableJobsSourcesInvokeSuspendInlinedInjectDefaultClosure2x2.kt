/*
 * Captures CategoriesResolver as a Kodein TypeReference subclass, so the generic type stays
 * available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class ActionsFragmentLaunchRestartableJobsSourcesInvokeSuspendInlinedInjectDefaultClosure2x2 :
    TypeReference<CategoriesResolver>()
