package app.net.error

/**
 * Exception when we fail to parse an url
 */
class InvalidUrlException : IllegalStateException {
    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * With [kind] 2 the message reports [urlString] as an url that failed to parse,
     * with any other kind [urlString] is used as the message itself.
     */
    constructor(kind: Int, urlString: String, cause: Throwable) :
        super(if (kind != 2) urlString else "Fail to parse url: $urlString", cause)

    /**
     * Uses the message as given and attaches no cause.
     */
    constructor(message: String) : super(message)
}
