/*
 * Subclasses Kodein's TypeReference so its generic superclass records ContinueWatchingStore,
 * letting the injector resolve that type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

class RootSettingsFragmentLaunchRestartableJobsLambdaInlinedInjectDefaultClosure14x1 :
    TypeReference<ContinueWatchingStore>()
