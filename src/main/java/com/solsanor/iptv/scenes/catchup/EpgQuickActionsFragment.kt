/*
 * Shows one programme, or time window, and the channels it can be played from. onCreate reads the
 * programme from the previous back stack entry's saved state and loads the channel from the
 * route's id into channel. sources then builds the list from that channel and from what the search
 * finds for its id, keeping each id once with the channel first. JobCollector collects that list.
 * A click on a source card starts playback of the stored programme from that source.
 */
package com.solsanor.iptv.scenes.catchup

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.ProgramItemBinding
import app.databinding.ProgramItemBindingImpl
import app.media.model.Category
import app.media.model.Epg
import app.nav.NavPath
import app.resolver.Item
import app.tv.epg.OtherSourceCardPresenter
import app.vod.resolvers.SearchResolver
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.BindingDialogFragment
import com.studio.jplayflix.R
import di.inject
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.utils.findProfileOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * Route `epg/{channelId}/preview`: the programme (or time window) that the previous screen stored
 * under "epg" in its saved state, with the channel and the channels of every profile that carry the
 * same programme as sources; clicking a source plays the programme from it.
 */
class EpgQuickActionsFragment :
    BindingDialogFragment<ProgramItemBinding>({ inflater, parent, attach ->
        ProgramItemBindingImpl(null, inflater.inflate(R.layout.program_item, parent, attach))
    }) {

    private val serverRepository: ServerRepository by inject()
    private val categoriesResolver: CategoriesResolver by inject()
    private val searchResolver: SearchResolver by inject()
    private val channelResolver: ChannelResolver by inject()

    // Stays null until the lookup in onCreate finishes, and sources waits on it through
    // filterNotNull. With mapLatest, a new channel cancels a build that is still running.
    private val channel = MutableStateFlow<Channel?>(null)
    private var epg: Epg? = null

    // If no programme was stored, a click does nothing. Otherwise playback starts on the Default
    // dispatcher in the fragment's lifecycle scope, so leaving the screen cancels it.
    val adapter = ArrayObjectAdapter(OtherSourceCardPresenter { item ->
        val programme = epg ?: return@OtherSourceCardPresenter
        lifecycleScope.launch(Dispatchers.Default) {
            EpgPlayCoroutine(item, programme)
        }
    })

    /** The channel and its related channels, each with the live category and profile it sits in. */
    private val sources: Flow<List<Item<Channel>>> = channel.filterNotNull().mapLatest { channel ->
        val servers = serverRepository.fetchServers()
        // Live categories of every server, keyed by id. A source whose categoryId matches none of
        // them is dropped below, and that includes the channel itself.
        val categories = servers.flatMap { server ->
            categoriesResolver.fetchGroups(Category.CategoryType.Live, server, false)
        }.associateBy { it.id }
        (listOf(channel) + searchResolver.findChannels(channel.id))
            .distinctBy { it.id }
            .mapNotNull { source ->
                val category = categories[source.categoryId] ?: return@mapNotNull null
                // A source that matches no server profile is dropped as well, so the list can end
                // up empty even though the channel loaded.
                val profile = source.id.findProfileOrNull(servers) ?: return@mapNotNull null
                Item(category, profile, source)
            }
    }

    override fun ProgramItemBinding.onBindingCreated(dialog: ComponentDialog) {
        grid.adapter = ItemBridgeAdapter(this@EpgQuickActionsFragment.adapter)
        title.text = epg?.name
        description.text = epg?.description
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            // The collector gets this coroutine's scope and runs on the Default dispatcher.
            JobCollector(sources, this@EpgQuickActionsFragment).invoke(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong returns 0 when the argument is missing.
        val path = NavPath.EpgPreviewPath(requireArguments().getLong("channelId"))
        // This is null when there is no previous entry or nothing is stored under "epg". The title
        // and description are then empty, and clicks are ignored.
        epg = findNavController().previousBackStackEntry?.savedStateHandle?.get<Epg>("epg")
        lifecycleScope.launch(Dispatchers.Default) {
            channel.value = channelResolver.getChannelById(path.channelId, false)
        }
    }
}
