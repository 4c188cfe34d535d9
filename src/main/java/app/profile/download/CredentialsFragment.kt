/*
 * Login form screen that shows a loader while loading is in progress and hands the form binding to
 * LoginFlowCoroutine when submitting. The loading flag is a state flow collected in the scope
 * passed to launchRestartableJobs, so the loader follows each change for as long as that scope
 * runs. The view model is shared with the host activity, and the information dialog is built on
 * first use.
 */
package app.profile.download

import kotlinx.coroutines.Dispatchers
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.databinding.LoginFormBinding as FragmentCredentialsBinding
import app.tv.epg.ClickDispatcher
import com.solsanor.iptv.scenes.create_profile.SetupViewModel
import com.solsanor.iptv.scenes.create_profile.fragments.LoginFlowCoroutine
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CredentialsFragment : BindingFragment<FragmentCredentialsBinding>(FragmentCredentialsBinding::inflate) {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for SetupViewModel
     * this way gets the same instance.
     */
    val viewModel: Lazy<SetupViewModel> = activityViewModels()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Built on first access because requireContext throws before the fragment is attached; the
     * dialog starts with an empty message.
     */
    val infoDialog: Lazy<AlertDialog> = lazy {
        MaterialAlertDialogBuilder(requireContext(), 0).apply {
            setTitle(R.string.information)
            setMessage("")
            setPositiveButton(R.string.got_it) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
    }

    override fun FragmentCredentialsBinding.applyAdditionalBindings() {

        submitButton.setOnClickListener(ClickDispatcher(this@CredentialsFragment, 1, this))

    }

    override fun launchRestartableJobs(scope: CoroutineScope) {

        scope.launch(Dispatchers.IO) {

            // Show the loader while loading is in progress
            loadingState.collectLatest {
                // Collection runs on the IO dispatcher, so view changes must be posted to the
                // main thread.
                runOnMain {
                    // The safe calls skip the update when the binding is null, for example if the
                    // posted block runs after the view is gone.
                    binding?.loader?.visibility = if (it) View.VISIBLE else View.GONE
                }
            }


        }

    }

    /** The submit button's click: checks the typed account against the chosen host. */
    suspend fun submitCredentials(binding: FragmentCredentialsBinding) = LoginFlowCoroutine(this, binding)()

    companion object

}
