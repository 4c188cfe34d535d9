/*
 * Creates a GsonFileParser for XtreamCodesApiSeries that decodes with the Parser resolved from the
 * untagged binding, returned as Any.
 */
package app.di.platform

import bindings.BindingScope
import fr.selleren.domain.xtream.models.XtreamCodesApiSeries
import json.Parser
import org.kodein.type.generic
import app.parsing.GsonFileParser

class SeriesApiProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        return GsonFileParser(XtreamCodesApiSeries::class, provider.direct().resolve(generic<Parser>(), null))
    }
}
