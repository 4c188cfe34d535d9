package app.settings

import app.session.StateFactory
import app.session.StateHolder

/**
 * Shared holder whose state is built from a factory block that supplies null.
 */
object SharedStateHolder {
    @JvmField
    val state: StateHolder = StateFactory.create({
        null
    })
}
