/*
 * Sets up the Gson instance used for JSON responses, with lenient parsing and custom readers for
 * backdrop paths, episode info, series info and two Instant types.
 */
package app.di.platform

import app.parsing.BackdropPathReader
import app.parsing.InstantAdapter
import app.parsing.OffsetDateTimeAdapter
import app.parsing.XtreamCodesApiGetSeriesInfosResponseDeserializer
import app.parsing.XtreamEpisodeInfoDeserializer
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import fr.selleren.domain.xtream.models.XtreamCodesApiGetSeriesInfosResponse
import com.google.gson.GsonBuilder
import java.time.Instant

/**
 * setLenient lets Gson accept loosely formed JSON. registerTypeAdapter binds each adapter to that
 * exact class only. kotlinx.datetime.Instant goes through OffsetDateTimeAdapter, while
 * java.time.Instant uses InstantAdapter.
 */
val SerializersModuleConfig: GsonBuilder.() -> Unit = {
    setLenient()
    registerTypeAdapter(BackdropPath::class.java, BackdropPathReader())
    registerTypeAdapter(
        XtreamCodesApiEpisodeInfo::class.java,
        XtreamEpisodeInfoDeserializer(),
    )
    registerTypeAdapter(
        kotlinx.datetime.Instant::class.java,
        OffsetDateTimeAdapter(),
    )
    registerTypeAdapter(Instant::class.java, InstantAdapter())
    registerTypeAdapter(
        XtreamCodesApiGetSeriesInfosResponse::class.java,
        XtreamCodesApiGetSeriesInfosResponseDeserializer(),
    )
}
