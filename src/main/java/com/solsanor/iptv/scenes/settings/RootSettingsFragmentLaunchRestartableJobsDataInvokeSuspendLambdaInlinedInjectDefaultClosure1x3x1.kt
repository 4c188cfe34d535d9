package com.solsanor.iptv.scenes.settings

import app.core.PreferenceStore
import org.kodein.type.TypeReference

// Kodein TypeReferences
class RootSettingsFragmentLaunchRestartableJobsDataInvokeSuspendLambdaInlinedInjectDefaultClosure1x3x1 :
    TypeReference<PreferenceStore>()
