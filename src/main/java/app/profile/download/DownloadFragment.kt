/*
 * Lets the user pick four download options shown as cards, mirroring selection flags held in an
 * activity-scoped SetupViewModel, and starts a profile download. beginDownload drives two state
 * flows: downloadingState is true while viewModel.createProfile and the follow-up closure run, and
 * errorState receives anything thrown. onScopeReady collects these flows and the four selection
 * flows on Dispatchers.Default and passes each value to runSuspend. Errors appear in a dialog that
 * is built once and reused.
 */
package app.profile.download

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.databinding.DownloadPanelBinding
import app.tv.epg.ClickHandler
import app.ui.DialogOkListener
import app.ui.DismissListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RichDialogBuilder
import com.solsanor.iptv.scenes.create_profile.SetupViewModel
import com.solsanor.iptv.scenes.create_profile.fragments.DownloadFragmentBeginDownloadClosure2
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runSuspend
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DownloadFragment : BindingFragment<DownloadPanelBinding>(DownloadPanelBinding::inflate) {

    /**
     * activityViewModels returns the instance owned by the hosting activity, so the selections are
     * shared with other fragments of that activity.
     */
    internal val viewModel: SetupViewModel by activityViewModels()
    /**
     * Starts false and is true only while beginDownload runs; the finally block resets it even
     * when a step throws.
     */
    internal val downloadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null means no pending error, and collectors skip it through filterNotNull. Because this is a
     * StateFlow, assigning a value equal to the current one emits nothing.
     */
    internal val errorState: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * Clears errorState first, so a new failure after an earlier one emits again. If createProfile
     * throws, the closure is skipped and the error goes straight to errorState.
     */
    internal suspend fun beginDownload(showAlert: Boolean) {
        try {
            downloadingState.value = true
            errorState.value = null

            val profile = viewModel.createProfile(showAlert)

            runSuspend(DownloadFragmentBeginDownloadClosure2(profile, this@DownloadFragment))
        } catch (error: Throwable) {
            errorState.value = error
        } finally {
            downloadingState.value = false
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Seeds each checkbox from the view model's current value, so the cards are correct before the
     * collectors started in onScopeReady emit anything.
     */
    override fun DownloadPanelBinding.onBindingCreated() {
        with(binding) {
            liveCard.binding.checkBox.isChecked = viewModel.liveSelected.value
            epgCard.binding.checkBox.isChecked = viewModel.epgSelected.value
            movieCard.binding.checkBox.isChecked = viewModel.moviesSelected.value
            seriesCard.binding.checkBox.isChecked = viewModel.seriesSelected.value

            liveCard.setOnClickListener(FragmentClickListener(this@DownloadFragment, DEFAULT_VALUE))

            epgCard.setOnClickListener(MultiClickListener(DEFAULT_VALUE, this@DownloadFragment))

            movieCard.setOnClickListener(ClickListener(DEFAULT_VALUE, this@DownloadFragment))

            seriesCard.setOnClickListener(ClickHandler(1, this@DownloadFragment))

            submitButton.setOnClickListener(FragmentClickListener(this@DownloadFragment, 1))

        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        with(viewModel) {
            scope.launch(Dispatchers.Default) {
                // collectLatest cancels an unfinished dialog update when a newer error arrives, so
                // only the latest error is shown.
                errorState.filterNotNull().collectLatest { error ->
                    // Show error
                    runSuspend {
                        // Falls back to the class name when there is no message; for example, a
                        // bare IllegalStateException() shows "IllegalStateException".
                        val text = error.message
                            ?: error.javaClass.simpleName
                        // setMessage replaces the text on the shared dialog, so each show displays
                        // only the current error.
                        infoDialog.setMessage(getString(R.string.an_error_occured, text))
                        infoDialog.show()
                    }
                }
            }
            scope.launch(Dispatchers.Default) {
                // Uses collect rather than collectLatest, so each selection value is handed to its
                // updater in order.
                liveSelected.collect { value ->
                    runSuspend { FirstToggleUpdater(this@DownloadFragment, value)() }
                }
            }
            scope.launch(Dispatchers.Default) {
                epgSelected.collect { value ->
                    runSuspend { SecondToggleUpdater(this@DownloadFragment, value)() }
                }
            }
            scope.launch(Dispatchers.Default) {
                moviesSelected.collect { value ->
                    runSuspend { ThirdToggleUpdater(this@DownloadFragment, value)() }
                }
            }

            scope.launch(Dispatchers.Default) {
                seriesSelected.collect { value ->
                    runSuspend { FourthToggleUpdater(this@DownloadFragment, value)() }
                }
            }

            scope.launch(Dispatchers.Default) {
                // collectLatest drops the collector's unfinished work for a superseded value, so
                // only the newest downloading flag is acted on.
                downloadingState.collectLatest(DownloadStateCollector(this@DownloadFragment))
            }
        }
    }

    /**
     * Built on first access, which is the first error, and reused for every later error.
     */
    private val infoDialog: AlertDialog by lazy {
        RichDialogBuilder(requireContext(), 0)
            .setTitle(R.string.information)
            .setMessage("")
            .setPositiveButton(R.string.got_it, DialogOkListener(1))
            .setOnDismissListener(DismissListener(1, this@DownloadFragment))
            .create()
    }

    /**
     * Built lazily on first access, like infoDialog; both buttons get listeners that receive this
     * fragment.
     */
    internal val cloudSyncDialog: AlertDialog by lazy {
        RichDialogBuilder(requireContext(), 0)
            .setTitle(R.string.information)
            .setMessage(R.string.dialog_proposal_cloud_sync_message)
            .setPositiveButton(R.string.yes, DialogClickListener(0, this@DownloadFragment))
            .setNegativeButton(R.string.no, SyncDialogConfirmListener(this@DownloadFragment))
            .create()
    }

    /** The setup view model, for the click listeners. */
    fun getViewModel(): SetupViewModel = viewModel
}
