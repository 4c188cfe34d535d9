/*
 * Captures LoadingStateSource as a Kodein type token, the same type as the 1x3 class but declared
 * as a separate class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.ui.LoadingStateSource
import org.kodein.type.TypeReference

class CategoriesSettingsFragmentSaveChangesInvokeSuspendInlinedInjectDefaultClosure1x4 :
    TypeReference<LoadingStateSource>()
