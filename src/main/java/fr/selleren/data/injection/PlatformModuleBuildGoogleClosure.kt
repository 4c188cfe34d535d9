package fr.selleren.data.injection

import cf.KodeinProperties
import app.core.AppPreferences
import gh.InjectionModule
import gh.NamedDns
import java.net.Inet4Address
import java.net.InetAddress
import nm.Dns
import nm.Endpoint
import om.DohClient
import org.kodein.type.generic
import app.di.AppInjection

/**
 * Dns that resolves through the DNS-over-HTTPS provider named in preferences. It falls back to the
 * system resolver when no provider is set or the name is not recognised.
 */
class PlatformModuleBuildGoogleClosure(private val injectionModule: InjectionModule) : Dns {

    /**
     * Resolved lazily from the global Kodein container, so AppInjection must be set up before the
     * first resolve call.
     */
    private val preferences: AppPreferences by KodeinProperties.instance(
        AppInjection.injection.kodein(),
        generic<AppPreferences>(),
        null
    )

    private val systemResolver = Dns.SYSTEM

    /**
     * Cached resolver, reused for as long as its name matches the selected provider. This field is
     * unsynchronised, so concurrent resolves can both rebuild it.
     */
    private var currentResolver: NamedDns? = null

    override fun resolve(hostname: String): List<InetAddress> {
        val dnsProvider = preferences.dnsProvider
        val resolver = if (dnsProvider != null) {
            // Rebuild the DNS-over-HTTPS resolver only when the selected provider changed
            if (this.currentResolver == null || this.currentResolver!!.name != dnsProvider) {
                // An unrecognised provider name stores null. The next call then retries the lookup
                // and keeps using the system resolver.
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
            // A failed or unknown provider setup never blocks resolution, because the system
            // resolver is the fallback.
            this.currentResolver?.dns ?: systemResolver
        } else {
            systemResolver
        }

        // If preferIpv4 is on and the host has only IPv6 addresses, the filter below returns an
        // empty list.
        val addresses = resolver.resolve(hostname)

        // When IPv4 is preferred, only IPv4 addresses are returned
        return addresses.mapNotNull { address ->
            address.takeIf { it is Inet4Address || !preferences.preferIpv4 }
        }
    }

    private fun setupCloudflareDns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            // The endpoint is an IP literal, so no bootstrap addresses are needed to reach it.
            endpoint = Endpoint.Builder().parse(null, "https://1.1.1.1/dns-query").build()

            NamedDns("Cloudflare", build())
        }
    }

    private fun setupGoogleDns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            endpoint = Endpoint.Builder().parse(null, "https://dns.google/dns-query").build()

            val google1 = InjectionModule.toInetAddress("8.8.4.4")
            val google2 = InjectionModule.toInetAddress("8.8.8.8")
            // Bootstrap addresses let the dns.google host be reached without first resolving its
            // name, tried in the order listed.
            bootstrap = arrayOf(google1, google2).toList()

            NamedDns("Google", build())
        }
    }

    private fun setupQuad9Dns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            endpoint = Endpoint.Builder().parse(null, "https://dns.quad9.net/dns-query").build()

            val quad1 = InjectionModule.toInetAddress("9.9.9.9")
            val quad2 = InjectionModule.toInetAddress("149.112.112.112")
            // Bootstrap pair for dns.quad9.net, in the same style as Google.
            bootstrap = arrayOf(quad1, quad2).toList()

            NamedDns("Quad 9", build())
        }
    }

    private fun setupCleanBrowsingDns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            // No bootstrap is set here, unlike the Google and Quad 9 builders.
            endpoint = Endpoint.Builder().parse(null, "https://doh.cleanbrowsing.org/doh/family-filter/").build()

            NamedDns("Clean Browsing", build())
        }
    }

    private fun setupCryptoSxDns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            // No bootstrap is set for this endpoint.
            endpoint = Endpoint.Builder().parse(null, "https://doh.crypto.sx/dns-query").build()

            NamedDns("Crypto SX", build())
        }
    }

    private fun setupChrantaDns(): NamedDns? {
        return with(DohClient.Builder()) {
            injection = injectionModule.di
            // No bootstrap is set. The NamedDns name below must match the "Chantra" branch in
            // resolve, or the resolver is rebuilt on every call.
            endpoint = Endpoint.Builder().parse(null, "https://dns.dnsoverhttps.net/dns-query").build()

            NamedDns("Chantra", build())
        }
    }
}
