package app.tv.epg

import android.view.View
import androidx.fragment.app.findFragment
import com.solsanor.iptv.scenes.catchup.CatchupFragment
import com.solsanor.iptv.scenes.catchup.DatePickerDialog

/** The empty-state row's "choose a date" button (kind 0) opens the same picker. */
typealias IndexedClickListener = FooterClickListener

/**
 * Click on the footer of the catch-up programme list (kind 1) or on its empty state's button
 * (kind 0): opens the time window picker over
 * the catch-up screen that holds the clicked view.
 */
class FooterClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                val fragment = view.findFragment<CatchupFragment>()
                DatePickerDialog().show(fragment.childFragmentManager, "DatePickerDialog")
            }
        }
    }
}
