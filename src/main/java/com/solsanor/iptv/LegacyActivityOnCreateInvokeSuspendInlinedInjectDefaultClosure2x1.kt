/*
 * Captures PlaylistImporter as a Kodein TypeReference, keeping its full generic type readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import com.solsanor.iptv.utils.PlaylistImporter
import org.kodein.type.TypeReference

class LegacyActivityOnCreateInvokeSuspendInlinedInjectDefaultClosure2x1 : TypeReference<PlaylistImporter>()
