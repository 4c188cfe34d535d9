/*
 * Kodein type token that lets the container look up an Android Context.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import android.content.Context
import org.kodein.type.TypeReference

class ContextTypeRef : TypeReference<Context>()
