/*
 * Acts only when the playable is a PlayableEpg. It finds the channel's program whose start is
 * nearest the current program's end, then builds an ended-program dialog for it and shows it, both
 * through withMainContext. Finally it clears loading so that a later true value can trigger it
 * again.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.withMainContext
import app.media.model.Epg
import fr.selleren.domain.entities.PlayableEpg
import fr.selleren.domain.resolvers.EpgResolver
import app.di.AppInjection
import org.kodein.di.instance

internal class LaunchRestartableJobsBlock(
  private val fragment: VodPlayerFragment,
  private val model: VodPlayerViewModel,
) : suspend (Boolean) -> Unit {

  override suspend fun invoke(loading: Boolean) {
      val currentProgram = (model.playable.value as? PlayableEpg) ?: return

      val epgResolver: EpgResolver by AppInjection.injection.di.instance()

      val currentProgramTime = currentProgram.epg

      val channelEpgs = epgResolver.localRepository.findByKey(currentProgram.channel)
      // Program whose start is closest to the end of the current one
      var closestProgram: Epg? = null
      for (epg in channelEpgs) {
        // The distance is absolute, so programs starting before the end also count, and on a tie
        // the entry listed first is kept. Example: for an end at 20:00 and starts at 19:00, 20:05
        // and 21:00, the gaps are 60, 5 and 60 minutes, so 20:05 wins.
        if (closestProgram == null || (epg.begin.minus(currentProgramTime.end).absoluteValue < closestProgram.begin.minus(currentProgramTime.end).absoluteValue)) {
          closestProgram = epg
        }
      }

      // An empty channel list leaves closestProgram null, and that null is passed to the dialog
      // creator unchanged.
      val dialog = withMainContext(EndedProgramDialogCreator(fragment, closestProgram, model, currentProgram, currentProgramTime))

      withMainContext(DialogShower(dialog))

      model.loading.value = false
    }
}
