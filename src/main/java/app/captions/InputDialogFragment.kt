/*
 * Dialog that shows a title from its arguments and offers cancel and submit buttons. Cancel only
 * dismisses the dialog. A submit click goes to a shared dispatcher, which gets this fragment, the
 * code 3 and the binding.
 */
package app.captions

import app.nav.NavPath
import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.BindingDialogFragment
import androidx.activity.ComponentDialog
import app.tv.epg.ClickDispatcher

class InputDialogFragment : BindingDialogFragment<DialogInputBinding>(
    bindingInflater = DialogInputBinding::inflate
) {

    override fun DialogInputBinding.onBindingCreated(dialog: ComponentDialog) {
        val binding = this

        // The "title" argument is read as an int, and Bundle.getInt gives 0 when the key is
        // missing.
        val args = NavPath.InputPath(requireArguments().getInt("title"))
        binding.titleView.setText(args.title)

        binding.cancelButton.setOnClickListener { dismiss() }
        // Submit hands the typed text back to the previous entry as "input_result" and closes.
        binding.submitButton.setOnClickListener(ClickDispatcher(this@InputDialogFragment, 3, binding))
    }

    companion object {

        @JvmField
        val defaultTitle = 0
    }
}
