/*
 * A predicate object that accepts only HomeMenuItem instances and returns false for null and all
 * other types.
 */
package com.solsanor.iptv.scenes.tabs

import com.solsanor.iptv.ui.views.HomeMenuItem

object HomeMenuItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is HomeMenuItem
}
