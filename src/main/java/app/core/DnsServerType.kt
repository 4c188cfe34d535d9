package app.core

/** DNS server type. */
enum class DnsServerType {
    /**
     * Selects which DNS server kind a DnsConfig targets.
     */
    Google,
    Other,
    Test
}
