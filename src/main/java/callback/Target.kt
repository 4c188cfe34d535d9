package callback

/**
 * Receives the outcome a StateDispatcher hands on: the value of a success or the error of a failure.
 */
interface Target {
    fun onSuccess(value: Any?)

    fun onFailure(error: Any?)
}
