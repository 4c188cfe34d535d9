/*
 * Type token that captures the DI type for Kodein's runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import org.kodein.di.DI
import org.kodein.type.TypeReference

class MovieDataHelperAdapterGetDataInlinedInjectDefaultClosure3 : TypeReference<DI>()
