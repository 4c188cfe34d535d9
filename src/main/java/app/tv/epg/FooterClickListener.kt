package app.tv.epg

import android.view.View
import androidx.fragment.app.findFragment
import com.solsanor.iptv.scenes.catchup.CatchupFragment
import com.solsanor.iptv.scenes.catchup.DatePickerDialog

/**
 * Click on the footer of the catch-up programme list (kind 1): opens the time window picker over
 * the catch-up screen that holds the clicked view.
 */
class FooterClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = view.findFragment<CatchupFragment>()
                DatePickerDialog().show(fragment.childFragmentManager, "DatePickerDialog")
            }
        }
    }
}
