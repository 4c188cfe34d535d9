/*
 * Creates a GsonFileParser for XtreamCodesApiVod that decodes with the Parser resolved from the
 * untagged binding, returned as Any.
 */
package app.di.platform

import bindings.BindingScope
import fr.selleren.domain.xtream.models.XtreamCodesApiVod
import json.Parser
import org.kodein.type.generic
import app.parsing.GsonFileParser

class VodApiProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        return GsonFileParser(XtreamCodesApiVod::class, provider.direct().resolve(generic<Parser>(), null))
    }
}
