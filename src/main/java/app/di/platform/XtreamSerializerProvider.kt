/*
 * Builds a lenient parser through ParserBuilder with three type adapters registered, and returns
 * the created parser as Any.
 */
package app.di.platform

import bindings.BindingScope
import kotlinx.datetime.Instant as Date2
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import json.ParserBuilder
import app.parsing.BackdropPathReader
import app.parsing.OffsetDateTimeAdapter
import app.parsing.XtreamEpisodeInfoDeserializer

class XtreamSerializerProvider : (BindingScope) -> Any {
    override fun invoke(singleton: BindingScope): Any {
        // Date2 is kotlinx.datetime.Instant, so Instant fields are read by OffsetDateTimeAdapter;
        // BackdropPath and XtreamCodesApiEpisodeInfo each get their own custom reader.
        return ParserBuilder().apply { setLenient(); registerTypeAdapter(BackdropPath::class.java, BackdropPathReader()); registerTypeAdapter(Date2::class.java, OffsetDateTimeAdapter()); registerTypeAdapter(XtreamCodesApiEpisodeInfo::class.java, XtreamEpisodeInfoDeserializer()) }.create()
    }
}
