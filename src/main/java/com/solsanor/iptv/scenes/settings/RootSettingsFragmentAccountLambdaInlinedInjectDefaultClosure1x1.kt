/*
 * Kodein type token that captures CloudSession as a generic type for dependency lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import cloud.CloudSession
import org.kodein.type.TypeReference

class RootSettingsFragmentAccountLambdaInlinedInjectDefaultClosure1x1 : TypeReference<CloudSession>()
