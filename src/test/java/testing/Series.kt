package testing

import fr.selleren.domain.resolvers.SeriesResolver

/** Syncs the playlist's series from the stub panel as SyncWorker does it (download the list into a file, import it). */
fun VodWorld.syncSeries(): VodWorld = apply {
    val series: SeriesResolver = get()
    kotlinx.coroutines.runBlocking { series.source.importFile(series.source.download(profile, profile.account), profile) }
}
