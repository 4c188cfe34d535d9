/*
 * Orders programme entries by their begin value, ascending; used to sort each day's entries.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.media.model.Epg

import java.util.Comparator

class StartTimeComparator : Comparator<Epg> {

    override fun compare(a: Epg, b: Epg) = compareValues(a.begin, b.begin)
}
