/*
 * Routes a State to a DispatchTarget: Success goes to onSuccess with its value, Failure goes to
 * onFailure with its error, and any other state calls nothing.
 */
package app.state

import result.Failure
import result.State
import multichoice.settings.Success

/**
 * Dispatches a call according to the supplied [state].
 */
class StateDispatcher(val target: DispatchTarget, val state: State) {

    /**
     * Performs dispatch using the supplied state.
     */
    fun dispatch() {
        val state = state
        if (state is Success<*>) {
            target.onSuccess(state.value)
        } else if (state is Failure<*>) {
            target.onFailure(state.error())
        }
    }

    class DefaultFactory : DispatcherFactory {
        override fun create(target: DispatchTarget, state: State) =
            StateDispatcher(target, state)

        /**
         * Every DefaultFactory equals every other and they all share one hash, since the class
         * holds no state.
         */
        override fun equals(other: Any?): Boolean = other is DefaultFactory

        override fun hashCode(): Int = DefaultFactory::class.java.hashCode()
    }
}
