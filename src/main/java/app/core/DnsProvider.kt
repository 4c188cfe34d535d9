package app.core

/** DNS provider entry. */
data class DnsProvider(val name: String, val value: om.b_2)
