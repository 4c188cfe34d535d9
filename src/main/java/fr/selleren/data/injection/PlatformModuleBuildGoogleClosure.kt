/*
 * Resolves host names for OkHttp, either with the system resolver or with a DNS-over-HTTPS
 * resolver chosen by name from the stored dnsProvider preference. lookup reads that preference on
 * every call. It builds the matching DoH client through one of the setup methods only when the
 * cached NamedDns is missing or carries another name, then keeps it in currentResolver for later
 * calls. Each DoH client sends its queries through injectionModule.bootstrapClient. The resolved
 * list is then cut down to IPv4 addresses when preferIpv4 is on.
 */
package fr.selleren.data.injection

import app.core.AppPreferences
import app.core.BootstrapResolver as InjectionModule
import app.core.DnsProvider as NamedDns
import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.dnsoverhttps.DnsOverHttps as DohClient
import org.kodein.di.Instance
import org.kodein.type.generic
import app.di.AppInjection

class PlatformModuleBuildGoogleClosure(private val injectionModule: InjectionModule) : Dns {

    private val preferences: AppPreferences by AppInjection.injection.Instance(
        generic<AppPreferences>(),
        null
    )

    private val systemResolver = Dns.SYSTEM

    /**
     * Holds the last DoH resolver built, together with the provider name it serves. It is null
     * until a recognised provider is chosen, and null again after any unrecognised one.
     */
    private var currentResolver: NamedDns? = null

    override fun lookup(hostname: String): List<InetAddress> {
        val dnsProvider = preferences.dnsProvider
        val resolver = if (dnsProvider != null) {
            // Rebuild the DNS-over-HTTPS resolver only when the selected provider changed
            if (this.currentResolver == null || this.currentResolver!!.name != dnsProvider) {
                this.currentResolver = when (dnsProvider) {
                    "Cloudflare" -> setupCloudflareDns()
                    "Google" -> setupGoogleDns()
                    "Clean Browsing" -> setupCleanBrowsingDns()
                    "Quad 9" -> setupQuad9Dns()
                    "Crypto SX" -> setupCryptoSxDns()
                    "Chantra" -> setupChrantaDns()
                    else -> null
                }
            }
            // An unrecognised name leaves currentResolver null, so the system resolver answers.
            // Names must match exactly, so 'quad 9' would not select Quad 9.
            this.currentResolver?.value ?: systemResolver
        } else {
            systemResolver
        }

        // For [A (IPv4), B (IPv6)] the filter below gives [A] with preferIpv4 on and [A, B] with
        // it off. An IPv6-only answer becomes an empty list.
        val addresses = resolver.lookup(hostname)

        // When IPv4 is preferred, only IPv4 addresses are returned
        return addresses.mapNotNull { address ->
            address.takeIf { it is Inet4Address || !preferences.preferIpv4 }
        }
    }

    /**
     * The URL host is an IP literal, so the client needs no name lookup to reach its server.
     */
    private fun setupCloudflareDns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://1.1.1.1/dns-query".toHttpUrl())

            NamedDns("Cloudflare", build())
        }
    }

    private fun setupGoogleDns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://dns.google/dns-query".toHttpUrl())

            // Fixed addresses let the client reach dns.google without first looking up that name;
            // the Quad 9 setup does the same.
            val google1 = InjectionModule.resolveHost("8.8.4.4")
            val google2 = InjectionModule.resolveHost("8.8.8.8")
            bootstrapDnsHosts(arrayOf(google1, google2).toList())

            NamedDns("Google", build())
        }
    }

    private fun setupQuad9Dns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://dns.quad9.net/dns-query".toHttpUrl())

            val quad1 = InjectionModule.resolveHost("9.9.9.9")
            val quad2 = InjectionModule.resolveHost("149.112.112.112")
            bootstrapDnsHosts(arrayOf(quad1, quad2).toList())

            NamedDns("Quad 9", build())
        }
    }

    private fun setupCleanBrowsingDns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://doh.cleanbrowsing.org/doh/family-filter/".toHttpUrl())

            NamedDns("Clean Browsing", build())
        }
    }

    private fun setupCryptoSxDns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://doh.crypto.sx/dns-query".toHttpUrl())

            NamedDns("Crypto SX", build())
        }
    }

    private fun setupChrantaDns(): NamedDns? {
        return with(DohClient.Builder()) {
            client(injectionModule.bootstrapClient)
            url("https://dns.dnsoverhttps.net/dns-query".toHttpUrl())

            NamedDns("Chantra", build())
        }
    }
}
