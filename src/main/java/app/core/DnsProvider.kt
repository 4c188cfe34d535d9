package app.core

/** DNS provider entry. */
data class DnsProvider(val name: String, val value: okhttp3.dnsoverhttps.DnsOverHttps)
