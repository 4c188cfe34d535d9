/*
 * Shows one guide programme in a dialog and lets the user start its replay. launchRestartableJobs
 * reads the programme and a channel id from the saved state of the entry under this dialog,
 * resolves the channel, and for each pair fills the title and name views and shows the second
 * button only when EpgFormats.Replay allows a replay. The collected programme is kept in the
 * channel field, which replay() reads, so neither button acts until a programme has arrived.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.View
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.databinding.EpgDetailsViewBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMainThread
import di.injection
import formats.EpgFormats
import fr.selleren.domain.entities.PlayableEpg
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.media.model.Epg
import org.kodein.di.instance

class EpgDetailsFragment : BindingDialogFragment<EpgDetailsViewBinding>(EpgDetailsViewBinding::inflate) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Holds the last collected Epg despite its name, and stays null until the first pair is
     * delivered.
     */
    var channel: Epg? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun launchRestartableJobs(scope: CoroutineScope) {

        // Both values are read from the guide's back stack entry (the one under this dialog), so they
        // must be set there before this dialog starts collecting.
        val epgFlow =
            findNavController().previousBackStackEntry!!.savedStateHandle.getStateFlow<Epg?>(
                "epg",
                null
            )
        // Resolves the id to a channel, and mapLatest drops an unfinished lookup when a newer id
        // arrives; a null id fails the !! and, like any lookup error, yields a null channel.
        val channelFlow =
            findNavController().previousBackStackEntry!!.savedStateHandle.getStateFlow<Long?>(
                "channel_id",
                null
            ).mapLatest {
                try {
                    val chaResolver: ChannelResolver by injection.di.instance()
                    chaResolver.getChannelById(it!!, false) as fr.selleren.domain.entities.Channel?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }.catch {
                emit(null)
            }
        // Emits a pair whenever either value changes, but only after both flows have produced a
        // first value.
        val data = combine(epgFlow, channelFlow) { epg, channel ->
            Pair(
                epg, channel
            )
        }
        scope.launch(Dispatchers.IO) {
            data.collectLatest { (epg, channel) ->
                runOnMainThread {
                    this@EpgDetailsFragment.channel = epg
                    binding?.titleView?.text = epg?.description
                    binding?.nameView?.text = epg?.name
                    binding?.secondButton?.visibility =
                        if (EpgFormats.Replay.canReplay(channel, epg)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        }
    }


    /**
     * Both buttons start the same replay.
     */
    override fun EpgDetailsViewBinding.onBindingCreated(savedInstanceState: ComponentDialog) {
        firstButton.setOnClickListener {
            replay()
        }
        secondButton.setOnClickListener {
            replay()
        }
    }

    private fun replay() {
        val epg = channel ?: return
        lifecycleScope.launch {
            // The channel id is read again at click time, and if it is absent the coroutine ends
            // without calling replayEpgLoader.
            replayEpgLoader(findNavController().previousBackStackEntry?.savedStateHandle?.get<Long>("channel_id") ?: return@launch, this@EpgDetailsFragment)
        }
    }
}
