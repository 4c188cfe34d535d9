/*
 * Creates a GsonFileParser for XtreamChannel that decodes with the Parser resolved from the
 * untagged binding, returned as Any.
 */
package app.di.platform

import bindings.BindingScope
import fr.selleren.domain.xtream.models.XtreamChannel
import json.Parser
import org.kodein.type.generic
import app.parsing.GsonFileParser

class ChannelApiProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        return GsonFileParser(XtreamChannel::class, provider.direct().resolve(generic<Parser>(), null))
    }
}
