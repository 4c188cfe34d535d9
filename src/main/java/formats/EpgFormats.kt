package formats

import app.media.model.Epg
import fr.selleren.domain.entities.Channel
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days

/** Rules for showing a programme of the guide. */
object EpgFormats {

    object Replay {
        /**
         * A programme can be replayed when its channel has catch-up, the programme has ended, and it
         * began within the channel's replay window (replayDuration days); a programme the guide
         * marks as not replayable never is.
         */
        fun canReplay(channel: Channel?, epg: Epg?): Boolean {
            if (channel == null || epg == null || !channel.hasCatchup || epg.isReplayable == false) return false
            val now = Clock.System.now()
            return epg.end < now && epg.begin > now - channel.replayDuration.days
        }
    }
}
