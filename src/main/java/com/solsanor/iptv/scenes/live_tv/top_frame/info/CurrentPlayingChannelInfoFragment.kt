package com.solsanor.iptv.scenes.live_tv.top_frame.info

import app.core.AppPreferences
import org.kodein.di.instance
import app.livetv.header.ChannelItem
import app.livetv.header.PlayData
import app.livetv.header.isAiringAt
import app.media.model.Epg
import app.navigation.support.AppUtils
import app.player.PlayerTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class CurrentPlayingChannelInfoFragment : BaseComposeFragment() {

    private val preferences : AppPreferences by instance()

    private val currentTopChannelInfo = MutableStateFlow<Triple<ChannelItem, PlayData?, Epg?>?>(null)

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        // combine waits until all three flows have emitted once, then rebuilds the triple,
        // including the EPG lookup, whenever any of them changes.
        val data = combine(
            LiveTvInfoUseCase.currentChannel,
            LiveTvInfoUseCase.currentPlayData,
            LiveTvInfoUseCase.currentEpgList
        ) { item, playDataItem, epgList ->
            Triple(item, playDataItem, findCurrentEpg(epgList, playDataItem))
        }
        scope.launch {
            data.collectLatest {
                currentTopChannelInfo.value = it
            }
        }
    }

    // Live: the programme airing now; Replay: the programme being replayed.
    private fun findCurrentEpg(
        currentEpgList: List<Epg>,
        playData: PlayData?
    ): Epg? {
        // The clock is read only when an upstream flow emits. The live programme is therefore
        // chosen again only on a new emission, not as time passes.
        val nowInstant = Clock.System.now()

        // A null play data or any other player type yields no programme, so only the channel and
        // play data are shown.
        return when (playData?.playerType) {
            PlayerTypeInfo.Replay ->
                currentEpgList.firstOrNull { program ->
                    AppUtils.identityKey(program) == playData?.epgId
                }

            PlayerTypeInfo.Live ->
                currentEpgList.firstOrNull { program ->
                    program.isAiringAt(nowInstant)
                }

            else -> null
        }
    }

}
