/*
 * Routes a click by its kind number to the owner's handler, casting owner and payload to the types
 * that kind expects; a mismatch throws ClassCastException. Kinds 0 and 2 forward EPG and caption
 * clicks, 1 submits a login form, 3 returns dialog input, and any other kind goes to
 * EpgListPresenter.
 */
package app.tv.epg

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.captions.CaptionPresenter
import app.captions.InputDialogFragment
import app.databinding.InputDialogBindingBase
import app.databinding.LoginFormBinding
import valledor.EpgAdapter as EpgListPresenter
import app.media.model.Epg
import app.player.Caption
import app.profile.download.CredentialsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

class ClickDispatcher(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as EpgAdapter).onEpgClicked(payload as Epg)
            1 -> {
                val fragment = owner as CredentialsFragment
                val binding = payload as LoginFormBinding
                // Runs in the view's lifecycle scope on the IO dispatcher, so the submission is
                // cancelled when the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.submitCredentials(binding)
                }
            }
            2 -> (owner as CaptionPresenter).onCaptionClicked(payload as Caption)
            3 -> {
                val fragment = owner as InputDialogFragment
                // The text goes into the previous back-stack entry's saved state under
                // "input_result" before popping, so that screen can read it; with no previous
                // entry, !! throws.
                fragment.findNavController().previousBackStackEntry!!.savedStateHandle["input_result"] = (payload as InputDialogBindingBase).editText.text.toString()
                fragment.findNavController().popBackStack()
            }
            else -> (owner as EpgListPresenter).onEpgClicked(payload as Epg)
        }
    }
}
