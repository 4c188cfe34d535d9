package states

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.studio.jplayflix.R
import home.openHomeMenu

/** Home's content while there is no playlist: asks the user to add one (through the menu's playlist item). */
class EmptyStateFragment : Fragment(), View.OnKeyListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.add_a_playlist)
        }

    /** As home's rows when there is none: Left (on its release) opens the menu. */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.action != KeyEvent.ACTION_UP) return false
        openHomeMenu()
        return true
    }
}
