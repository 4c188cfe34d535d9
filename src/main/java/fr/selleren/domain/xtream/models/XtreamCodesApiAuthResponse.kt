package fr.selleren.domain.xtream.models

/**
 * The panel's answer to player_api.php with credentials and no action: the account and the server.
 * Fields keep the panel's JSON names; every one may be missing.
 */
data class XtreamCodesApiAuthResponse(
    val user_info: UserInfo? = null,
    val server_info: ServerInfo? = null,
) {
    data class UserInfo(
        val auth: Int? = null,
        val username: String? = null,
        val password: String? = null,
        val status: String? = null,
        val exp_date: String? = null,
        val max_connections: String? = null,
        val active_cons: String? = null,
        val allowed_output_formats: List<String>? = null,
    )

    data class ServerInfo(
        val port: String? = null,
        val https_port: String? = null,
        val server_protocol: String? = null,
        val timezone: String? = null,
        val timestamp_now: String? = null,
        val time_now: String? = null,
    )
}
