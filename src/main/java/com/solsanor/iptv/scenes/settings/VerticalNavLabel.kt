/*
 * Labels the navigation toggle, showing the vertical string for true and the horizontal string for
 * false.
 */
package com.solsanor.iptv.scenes.settings

import com.studio.jplayflix.R

class VerticalNavLabel(val fragment: LiveTvInterfaceSettingsFragment) : (Boolean) -> String {
    override fun invoke(value: Boolean): String {
        return fragment.getString(if (value) R.string.vertical else R.string.horizontal)
    }
}
