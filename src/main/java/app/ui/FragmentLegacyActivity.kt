/*
 * Returns a fragment's host activity as LegacyActivity, if it is one.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.solsanor.iptv.LegacyActivity

fun Fragment.findLegacyActivity(): LegacyActivity? {
    val host = activity
    // Null when the fragment is detached or another activity hosts it.
    return host as? LegacyActivity
}
