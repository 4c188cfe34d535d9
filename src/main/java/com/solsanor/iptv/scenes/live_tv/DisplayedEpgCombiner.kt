/*
 * Turns a combined array holding an EPG list and a selected index into the program to display,
 * falling back to a no-EPG placeholder when the index is out of range.
 */
package com.solsanor.iptv.scenes.live_tv

import app.media.model.Epg
import kotlinx.coroutines.flow.FlowCollector
import app.livetv.header.createNoEpgProgram

private class DisplayedEpgCombiner : suspend FlowCollector<Epg>.(Array<*>) -> Unit {
    override suspend fun FlowCollector<Epg>.invoke(values: Array<*>) {
        // Slot order matters: the list must come first and the index second, or these casts fail.
        val programs = values[0] as List<Epg>
        val index = values[1] as Int
        val program = if (index in programs.indices) programs[index] else createNoEpgProgram()
        emit(program)
    }
}
