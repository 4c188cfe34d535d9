package app.ui

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.p_2
import com.solsanor.iptv.LegacyActivity

/**
 * Returns the resolved data; if the attribute is absent, the fresh TypedValue keeps its default of
 * 0.
 */
fun Context.resolveThemeAttribute(attr: Int): Int {
    return TypedValue().also {
        theme.resolveAttribute(attr, it, true)
    }.data
}

/**
 * Null when the host is not a LegacyActivity or the fragment has no host.
 */
fun p_2.findLegacyActivity(): LegacyActivity? {
    val host = h0()
    return host as? LegacyActivity
}
