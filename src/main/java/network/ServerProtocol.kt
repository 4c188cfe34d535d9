package network

/**
 * The scheme a playlist server is reached with, as the panel or the user gives it ("http", "https").
 */
data class ServerProtocol(val value: String) {
    companion object {
        val HTTP = ServerProtocol("http")
        val HTTPS = ServerProtocol("https")

        fun fromScheme(scheme: String) = ServerProtocol(scheme)
    }
}
