/*
 * Captures Gson as a TypeReference type argument through an empty subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import com.google.gson.Gson
import org.kodein.type.TypeReference

class FirebaseAuthResolverAuthWithAppleLambdaInlinedInjectDefaultClosure7x1 : TypeReference<Gson>()
