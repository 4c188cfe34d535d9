/*
 * Shows one channel's programme guide, one day at a time, in a dialog driven by three state flows.
 * onCreate resolves the channel from the "channelId" argument on a background dispatcher. It
 * publishes the channel to selectedChannel and a time-keyed program map to programsByTime. items
 * combines that map with selectedTime. launchRestartableJobs collects items, the channel and the
 * time, and pushes the list contents, toolbar title and toolbar subtitle onto the main thread.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.live_tv.fragments

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.databinding.FragmentEpgBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.computeSafely
import com.solsanor.iptv.utils.runSafelyOnMain
import di.injection
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.media.model.Epg
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath as Route
import app.nav.navigate
import org.kodein.di.Instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.captions.EpgDateKeyListener
import app.tv.epg.EpgAdapter as PlaybackState

class EpgFragment : BindingDialogFragment<FragmentEpgBinding>(FragmentEpgBinding::inflate) {

    // Resolved lazily from the global Kodein container
    @Suppress("UNCHECKED_CAST")
    private val resolver: ChannelResolver by injection.di.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(EpgFragmentSpecialInlinedInjectDefaultClosure().superType) as JVMTypeToken<ChannelResolver>,
            ChannelResolver::class.java
        ),
        null
    )

    /**
     * Null until the lookup in onCreate completes; a null value leaves the toolbar title empty.
     */
    private val selectedChannel = MutableStateFlow<Channel?>(null)
    /**
     * A key must equal selectedTime exactly to be found; any other time yields an empty list.
     */
    private val programsByTime = MutableStateFlow<Map<LocalDateTime, List<Epg>>>(emptyMap())

    private val adapter = ArrayObjectAdapter(PlaybackState {
        val navController = findNavController()
        // Both values go onto the saved state handle of the entry being left, before navigating to
        // the details destination.
        navController.currentBackStackEntry!!.savedStateHandle.set("channel_id", selectedChannel.value?.id)
        navController.currentBackStackEntry!!.savedStateHandle.set("epg", it)
        navController.navigate(Route.EpgDetailsPath, EmptyNavOptionsBlock)
    })

    internal val timeFormatter = DateTimeFormatter.ofPattern("EEEE dd MMM", Locale.getDefault())
    /**
     * Starts at midnight today; it is internal, so SetSubtitle and other code in the module can
     * read it alongside timeFormatter.
     */
    internal val selectedTime = MutableStateFlow(LocalDate.now().atStartOfDay())
    /**
     * Re-emits whenever either flow changes, so switching to a time missing from the map clears
     * the grid instead of keeping the previous items.
     */
    private val items = combine(selectedTime, programsByTime) { time, program ->
        program[time] ?: emptyList()
    }

    override fun FragmentEpgBinding.onBindingCreated(dialog: ComponentDialog) {
        verticalGrid.apply {
            setItemSpacing(16.dp)
            adapter = ItemBridgeAdapter(this@EpgFragment.adapter)
        }

        dialog.setOnKeyListener(EpgDateKeyListener(this@EpgFragment))
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            // collectLatest drops an unfinished update when a newer list arrives; the adapter is
            // only touched on the main thread.
            items.collectLatest { value ->
                runSafelyOnMain { this@EpgFragment.adapter.setItems(value, null) }
            }
        }

        scope.launch(Dispatchers.Default) {
            selectedChannel.collectLatest { value ->
                runSafelyOnMain {
                    // binding is nullable, so the title update is skipped when no view exists.
                    binding?.toolbar?.title = value?.name
                }
            }
        }

        scope.launch(Dispatchers.Default) {
            selectedTime.collectLatest { value ->
                runSafelyOnMain(SetSubtitle(this@EpgFragment, value))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 when the argument is absent, so a missing id still reaches the
        // resolver.
        val path = Route.EpgPath(requireArguments().getLong("channelId"))
        lifecycleScope.launch(Dispatchers.Default) {
            resolver.getChannelById(path.channelId, false).also { channel ->
                selectedChannel.value = channel
                // A null result from computeSafely becomes an empty map, which leaves the grid
                // empty.
                programsByTime.value = computeSafely(EpgFragmentOnCreateClosure1x1(path, channel)) ?: emptyMap()
            }
        }
    }
}
