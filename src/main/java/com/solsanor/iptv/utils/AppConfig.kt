package com.solsanor.iptv.utils

import app.core.DnsServerType

/**
 * The build's configuration: its flavour, which also names the store it ships to (Google for the
 * Play store build, where self-update is off and RevenueCat makes the purchases), and its
 * application id.
 */
data class AppConfig(
    val flavor: DnsServerType,
    val applicationId: String,
) {
    /** The store this build ships to. */
    val store: DnsServerType get() = flavor
}
