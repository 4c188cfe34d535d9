package app.settings

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import app.settings.exempt.ExemptFragment
import com.solsanor.iptv.databinding.FragmentSimpleSettingsBinding
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID
import settings.ui.SettingPresenterSelector

open class SimpleSettingsFragment :
    BindingFragment<FragmentSimpleSettingsBinding>(FragmentSimpleSettingsBinding::inflate) {
    val loadingFlow = MutableStateFlow(false)
    val refreshIdFlow = MutableStateFlow(UUID.randomUUID())
    val viewModel by activityViewModels<SettingsViewModel>()
    val adapter = ArrayObjectAdapter(SettingPresenterSelector())

    override fun onResume() {
        super.onResume()
        binding?.grid?.requestFocus()
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // Throws if there is no current back stack entry, so this must run after the fragment is
        // on the nav graph.
        val backStackEntry = findNavController().currentBackStackEntry!!
        // Null values are dropped, so only a string set under "refresh" triggers a reload.
        val refreshFlow = backStackEntry.savedStateHandle
            .getStateFlow<String?>("refresh", null)
            .filterNotNull()
            .onEach {
                // Clears the refresh entry of this back stack entry on the main thread
                withMain {
                    backStackEntry.savedStateHandle.set<String?>(
                        "refresh", null
                    )
                }
            }

        scope.launch(Dispatchers.Default) {
            // collectLatest drops a pending UI update when the loading state flips again, so the
            // last state wins.
            loadingFlow.collectLatest { className ->
                withMain {
                    // Dims the grid to 35% while loading and restores full opacity after.
                    binding?.grid?.animate()?.alpha(
                        if (className) 0.35f else 1f
                    )?.start()
                    binding?.loader?.visibility = when (className) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }

        scope.launch(Dispatchers.Default) {
            refreshFlow.collectLatest {
                // A fresh random id forces observers to reload even when the same refresh string
                // is set again.
                refreshIdFlow.value = UUID.randomUUID()
            }
        }
    }

    override fun FragmentSimpleSettingsBinding.onBindingCreated() {
        ItemBridgeAdapter(adapter).also {
            grid.adapter = it

            // Exempt fragments keep the grid's default child selection handling.
            if (this@SimpleSettingsFragment !is ExemptFragment) {
                grid.setOnChildSelectedListener { _, _, _, _ -> }
            }
        }
    }

    open fun isLoading(): Boolean = loadingFlow.value || saveChanges()

    /**
     * Called when Back leaves the page; a page that saves its edits first returns true and leaves
     * by itself once saved.
     */
    open fun saveChanges(): Boolean = false

    // The pages name the reload signal refreshIdFlow, refreshId, refreshSignal, restartTrigger or refreshKey.
    val refreshId get() = refreshIdFlow
    val refreshSignal get() = refreshIdFlow
    val restartTrigger get() = refreshIdFlow
    val refreshKey get() = refreshIdFlow

    /** Rebuilds the page's rows. */
    fun refresh() = resetRefreshId()

    /** The loading flag under the names the save handlers and the cloud sync actions use. */
    val loadingState get() = loadingFlow
    val loading get() = loadingFlow

    /**
     * After a page saved its edits: asks the page below to reload (its "refresh" entry) and goes
     * back to it.
     */
    fun refreshAfterSave() {
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", UUID.randomUUID().toString())
        navController.navigateUp()
    }

    fun resetRefreshId() {
        refreshIdFlow.value = UUID.randomUUID()
    }
}
