/*
 * Pairs a group with its items; toString labels the value Data, not the class name.
 */
package app.series

import app.media.model.Identifiable
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem

data class SeriesGroupData(val group: GroupItem, val data: List<Identifiable>) {
    override fun toString(): String = "Data(group=$group, data=$data)"
}
