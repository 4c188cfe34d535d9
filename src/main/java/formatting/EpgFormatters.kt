package formatting

import app.media.model.Epg
import fr.selleren.domain.entities.Channel

/** Rules for listing a channel's programmes. */
object EpgFormatters {

    object Matcher {
        /**
         * A programme is the channel's own when the channel has a guide name, the name its
         * programmes are stored under; a channel without one has no programme of its own.
         */
        fun matches(channel: Channel, epg: Epg): Boolean = !channel.epgName.isNullOrBlank()
    }
}
