package com.solsanor.iptv.scenes.tabs.fragments.series

import logging.LogSink
import org.kodein.type.TypeReference

/**
 * Kodein type token for injecting LogSink, needed because generic types are erased at runtime.
 */
class SeriesViewModelSpecialInlinedInjectDefaultClosure6 : TypeReference<LogSink>()
