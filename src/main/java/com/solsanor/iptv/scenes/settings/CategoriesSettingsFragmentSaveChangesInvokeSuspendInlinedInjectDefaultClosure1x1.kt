/*
 * Captures ServerRepository as a Kodein type token by subclassing TypeReference, so its full type
 * is kept at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class CategoriesSettingsFragmentSaveChangesInvokeSuspendInlinedInjectDefaultClosure1x1 :
    TypeReference<ServerRepository>()
