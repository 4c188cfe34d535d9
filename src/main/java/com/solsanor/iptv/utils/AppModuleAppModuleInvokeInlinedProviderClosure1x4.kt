/*
 * Keeps AndroidWorkManager from the work subpackage readable at runtime through a Kodein
 * TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import com.solsanor.iptv.utils.work.AndroidWorkManager
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedProviderClosure1x4 : TypeReference<AndroidWorkManager>()
