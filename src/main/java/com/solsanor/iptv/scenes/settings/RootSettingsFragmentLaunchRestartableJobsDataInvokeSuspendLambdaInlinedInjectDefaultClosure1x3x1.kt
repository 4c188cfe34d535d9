@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.core.PreferenceStore
import org.kodein.type.TypeReference

// Kodein TypeReferences
class RootSettingsFragmentLaunchRestartableJobsDataInvokeSuspendLambdaInlinedInjectDefaultClosure1x3x1 :
    TypeReference<PreferenceStore>()
