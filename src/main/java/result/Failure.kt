package result

/**
 * An outcome that failed with [error].
 */
class Failure<out E>(private val error: E) : State {
    fun error(): E = error
}
