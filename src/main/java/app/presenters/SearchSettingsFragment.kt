/*
 * A dialog with one toggle card: clicks flip the shared search setting, and the switch mirrors the
 * view model's enabled flow.
 */
package app.presenters

import androidx.fragment.app.activityViewModels
import app.databinding.FragmentSearchSettingsBinding
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchSettingsFragment :
    BindingDialogFragment<FragmentSearchSettingsBinding>(FragmentSearchSettingsBinding::inflate) {

    /**
     * The view model is activity-scoped, so this dialog shares one SearchViewModel instance with
     * other activityViewModels users in that activity.
     */
    private val viewModel by activityViewModels<SearchViewModel>()

    override fun FragmentSearchSettingsBinding.onBindingCreated(dialog: androidx.activity.ComponentDialog) {
        // The click does not set the switch itself; its checked state changes only when enabled
        // emits.
        toggleCard.setOnClickListener {
            viewModel.toggle()
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            viewModel.enabled.collectLatest { enabled ->
                runInScope {
                    binding?.toggleCard?.binding?.materialSwitch?.isChecked = enabled
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
