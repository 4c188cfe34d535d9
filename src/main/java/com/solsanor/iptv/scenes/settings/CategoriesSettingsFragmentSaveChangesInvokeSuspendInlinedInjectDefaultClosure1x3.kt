/*
 * Captures LoadingStateSource as a Kodein type token by subclassing TypeReference, so its full
 * type is kept at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.ui.LoadingStateSource
import org.kodein.type.TypeReference

class CategoriesSettingsFragmentSaveChangesInvokeSuspendInlinedInjectDefaultClosure1x3 :
    TypeReference<LoadingStateSource>()
