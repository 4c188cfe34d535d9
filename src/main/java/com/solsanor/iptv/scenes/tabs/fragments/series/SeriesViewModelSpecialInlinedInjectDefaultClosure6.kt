/*
 * Kodein TypeReference subclass that holds the LogSink type so it stays readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import app.core.Logger2 as LogSink
import org.kodein.type.TypeReference

class SeriesViewModelSpecialInlinedInjectDefaultClosure6 : TypeReference<LogSink>()
