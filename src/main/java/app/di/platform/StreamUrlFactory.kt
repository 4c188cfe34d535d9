/*
 * A factory binding that builds a new StreamUrl on each call from the caller-supplied code string
 * and the untagged Parser binding.
 */
package app.di.platform

import bindings.FactoryBindingScope
import json.Parser
import org.kodein.type.generic
import streams.StreamUrl

class StreamUrlFactory : (FactoryBindingScope, String) -> Any {
    override fun invoke(provider: FactoryBindingScope, code: String): Any {
        return StreamUrl(code, provider.direct().resolve(generic<Parser>(), null))
    }
}
