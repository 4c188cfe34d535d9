package app.core

/**
 * Holds the bootstrap client and resolves hosts with the system resolver.
 */
class BootstrapResolver(val bootstrapClient: okhttp3.OkHttpClient) {
    companion object {
        /**
         * A host that cannot be resolved surfaces as an unchecked RuntimeException wrapping
         * UnknownHostException.
         */
        fun resolveHost(host: String): java.net.InetAddress = try {
            java.net.InetAddress.getByName(host)
        } catch (e: java.net.UnknownHostException) {
            throw RuntimeException(e)
        }
    }
}
