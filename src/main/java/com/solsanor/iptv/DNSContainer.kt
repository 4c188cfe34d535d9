package com.solsanor.iptv

/** One preset playlist host: the name shown on the login form and the host's URL. */
class DNSContainer(@JvmField val DNSName: String, @JvmField val DNSUrl: String)
