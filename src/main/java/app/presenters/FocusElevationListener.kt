/*
 * Lifts an actor card to an elevation of 32 while it has focus and lowers it to 0 once focus
 * leaves.
 */
package app.presenters

import android.view.View
import app.databinding.ActorCardBinding

class FocusElevationListener(
    private val binding: ActorCardBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        binding.cardView.cardElevation = if (hasFocus) 32f else 0f
    }
}
