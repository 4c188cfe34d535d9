/*
 * Subclassing Kodein's TypeReference keeps ServerRepository readable at runtime through this
 * class's generic superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.catchup

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class EpgQuickActionsFragmentSpecialInlinedInjectDefaultClosure : TypeReference<ServerRepository>()
