/*
 * The DNS settings: which server type is used and on which port.
 */
package app.core

interface DnsConfig {
    val serverType: DnsServerType
    val port: Int
}
