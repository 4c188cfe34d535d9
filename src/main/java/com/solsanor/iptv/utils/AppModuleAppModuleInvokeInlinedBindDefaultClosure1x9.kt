/*
 * Keeps androidx.work.WorkManager, imported as DatabaseHelper, readable at runtime via a Kodein
 * TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import androidx.work.WorkManager as DatabaseHelper
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x9 : TypeReference<DatabaseHelper>()
