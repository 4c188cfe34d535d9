package app.captions

import app.nav.NavPath
import com.solsanor.iptv.databinding.DialogInputBinding
import com.solsanor.iptv.utils.BindingDialogFragment

class InputDialogFragment : BindingDialogFragment<DialogInputBinding>(
    inflater = DialogInputBinding::inflate
) {

    override fun onBindingCreated(
        binding: DialogInputBinding,
        component: androidx.activity.k_2
    ) {

        // The title is a string resource id, so a missing argument yields 0.
        val args = NavPath.InputPath(requireArguments().getInt("title"))
        binding.titleView.setText(args.title)

        // Cancel only closes the dialog and passes no result back.
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener { _ ->

        }
    }

    companion object {

        @JvmField
        val defaultTitle = 0
    }
}
