package app.episodes

import com.solsanor.iptv.scenes.vod_details.VodDetailsAction

/** What the details header does when its description card is clicked (opens the plot). */
typealias EpisodeActions = () -> Unit

/** What the details header does when one of its action buttons is clicked. */
typealias SeasonActions = (VodDetailsAction) -> Unit
