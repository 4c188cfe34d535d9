/*
 * Kodein type token that captures ContinueWatchingStore as a full generic type, for use when
 * injecting it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.core.ContinueWatchingStore

class RootSettingsFragmentLaunchRestartableJobsDataInvokeInlinedInjectDefaultClosure1x6x1 :
    TypeReference<ContinueWatchingStore>()
