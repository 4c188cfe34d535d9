/*
 * TypeReference subclass carrying the alias SettingsStore, which is androidx.work.WorkManager, as
 * its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.work

import org.kodein.type.TypeReference
import androidx.work.WorkManager as SettingsStore

class AndroidWorkManagerSpecialInlinedInjectDefaultClosure : TypeReference<SettingsStore>()
