package gh

import app.core.DnsConfig
import app.core.DnsServerType

/** The build's flavour: Google (Play store), Other or Test; DnsConfig names it serverType. */
typealias Flavor = DnsServerType

/**
 * The build's flavour and version code (AppConfigurationUtils), as the app update check reads
 * them through DnsConfig: the flavour picks the release channel, the version code is the one a
 * release must exceed.
 */
interface ConfigSource : DnsConfig {
    val flavor: Flavor
    val versionCode: Int

    override val serverType: DnsServerType get() = flavor
    override val port: Int get() = versionCode
}
