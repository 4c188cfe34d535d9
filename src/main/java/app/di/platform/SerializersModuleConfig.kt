package app.di.platform

import app.parsing.BackdropPathReader
import app.parsing.InstantAdapter
import app.parsing.OffsetDateTimeAdapter
import app.parsing.XtreamCodesApiGetSeriesInfosResponseDeserializer
import app.parsing.XtreamEpisodeInfoDeserializer
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import fr.selleren.domain.xtream.models.XtreamCodesApiGetSeriesInfosResponse
import java.time.Instant

/**
 * Pairs each custom reader or adapter with the one class it is registered for; a new type needs
 * its own pair here.
 */
val SerializersModuleConfig: fg.j_2.() -> Unit = {
    j = true
    b(BackdropPathReader(), BackdropPath::class.java)
    b(
        XtreamEpisodeInfoDeserializer(),
        XtreamCodesApiEpisodeInfo::class.java,
    )
    b(
        OffsetDateTimeAdapter(),
        fm.d::class.java,
    )
    b(InstantAdapter(), Instant::class.java)
    b(
        XtreamCodesApiGetSeriesInfosResponseDeserializer(),
        XtreamCodesApiGetSeriesInfosResponse::class.java,
    )
}
