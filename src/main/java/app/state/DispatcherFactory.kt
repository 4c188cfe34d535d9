package app.state

import result.State

/**
 * A factory which can produce instances of [StateDispatcher].
 */
interface DispatcherFactory {

    /**
     * Produces a new instance of [StateDispatcher] for the given [target] and [state].
     */
    fun create(target: DispatchTarget, state: State): StateDispatcher

    /**
     * Shared stateless factory; callers can reuse it instead of creating their own.
     */
    companion object {
        @JvmField
        val DEFAULT = StateDispatcher.DefaultFactory()
    }
}
