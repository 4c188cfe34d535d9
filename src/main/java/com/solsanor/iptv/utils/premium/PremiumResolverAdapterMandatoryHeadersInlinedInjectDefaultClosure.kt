/*
 * Kodein type token that captures Context, keeping its full type available for dependency lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.premium

import android.content.Context
import org.kodein.type.TypeReference

class PremiumResolverAdapterMandatoryHeadersInlinedInjectDefaultClosure : TypeReference<Context>()
