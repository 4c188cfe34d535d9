@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.actor

import android.content.Context

import org.kodein.type.TypeReference

/*
 * --------------------------------------------------------
 * Type Reference Contextuelle (Injection de dépendances)
 * --------------------------------------------------------
 */
internal class ContextTypeRef : TypeReference<Context>()
