/*
 * Shows choices read from the previous screen's saved state and records the one the user toggles.
 * The keys for both the options and the result include the request_id argument. isLoading writes
 * the current choice back to the previous entry.
 */
package multichoice.settings

import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.settings.SettingsItem
import com.solsanor.iptv.utils.runOnMain as withUiContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.settings.SimpleSettingsFragment

class MultiChoiceSettingsFragment : SimpleSettingsFragment() {

    /**
     * Null until the user toggles an item; once set, it decides which item is checked instead of
     * the incoming selection.
     */
    private val resultState = MutableStateFlow<Any?>(null)

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)

        val previousBackStackFlow =
            findNavController().previousBackStackEntry!!.savedStateHandle
        val requestId = requireArguments().getString("request_id")!!
        // filterNotNull skips the null default, so no rows appear until the previous entry stores
        // data.
        val dataFlow =
            previousBackStackFlow.getStateFlow<SettingsItem.MultiChoiceData<Any?>?>(
                "multi_choice_data_for_$requestId",
                null,
            ).filterNotNull()

        scope.launch(Dispatchers.Default) {
            // Reruns when the options or the choice change; collectLatest cancels a pending UI
            // update once a newer list arrives.
            combine(dataFlow, resultState) { data, result ->
                data.items.map { item ->
                    SettingsItem.ToggleItem(
                        useCheck = true,
                        title = data.formatter.format(item),
                        value = if (result != null) item == result
                        else data.selection == item,
                        null,
                        toggle = {
                            resultState.value = item
                        },
                    )
                }
            }
                .collectLatest { items ->
                    withUiContext { adapter.setItems(items, ItemCallbacks.DIFF_CALLBACK) }
                }
        }
    }

    // Hands the chosen value back to the previous back stack entry.
    override fun isLoading(): Boolean {
        val value = resultState.value
        // With nothing toggled, resultState is null, so EmptyResult is stored instead of a
        // Success.
        val result = if (value != null) Success(value) else EmptyResult
        // With no previous entry, nothing is stored and false is returned without calling the
        // superclass.
        val previousEntry = findNavController().previousBackStackEntry ?: return false
        val requestId = requireArguments().getString("request_id")!!
        previousEntry.savedStateHandle.set<Any>(
            key = "result_for_$requestId",
            value = result,
        )
        return super.isLoading()
    }
}
