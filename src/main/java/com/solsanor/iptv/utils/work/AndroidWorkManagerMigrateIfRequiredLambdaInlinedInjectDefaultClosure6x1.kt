/*
 * Subclassing Kodein's TypeReference keeps AppPreferences as the generic supertype, which Kodein
 * reads at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.work

import app.core.AppPreferences
import org.kodein.type.TypeReference

class AndroidWorkManagerMigrateIfRequiredLambdaInlinedInjectDefaultClosure6x1 : TypeReference<AppPreferences>()
