/*
 * Captures the generic type LoadingStateSource as a Kodein type token for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.ui.LoadingStateSource
import org.kodein.type.TypeReference

class ModelTypeReference : TypeReference<LoadingStateSource>()
