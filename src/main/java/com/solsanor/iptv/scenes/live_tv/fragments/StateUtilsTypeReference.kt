/*
 * Carries StateUtils' full type token for the Kodein lookup in the remove-channel closure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import org.kodein.type.TypeReference
import com.solsanor.iptv.StateUtils

class StateUtilsTypeReference : TypeReference<StateUtils>()
