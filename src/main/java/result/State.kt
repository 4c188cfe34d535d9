package result

/**
 * An outcome: a Success carrying a value or a [Failure] carrying an error.
 */
interface State
