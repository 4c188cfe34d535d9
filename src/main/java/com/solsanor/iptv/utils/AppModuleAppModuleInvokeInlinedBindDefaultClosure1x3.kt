/*
 * A Kodein TypeReference subclass capturing the same-package PlaylistImporter type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x3 : TypeReference<PlaylistImporter>()
