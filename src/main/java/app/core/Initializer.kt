package app.core

interface Initializer {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun refresh() = init()

    /** The start-up work itself, which [refresh] runs. */
    suspend fun init()
}
