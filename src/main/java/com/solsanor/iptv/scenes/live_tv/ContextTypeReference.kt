/*
 * Subclasses Kodein's TypeReference so that the Context type argument is captured as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv

import android.content.Context
import org.kodein.type.TypeReference

private class ContextTypeReference : TypeReference<Context>()
