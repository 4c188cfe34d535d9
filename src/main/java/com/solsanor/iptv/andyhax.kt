@file:Suppress("ClassName", "ObjectPropertyName")

package com.solsanor.iptv

import android.content.Context
import app.di.AppInjection
import com.studio.jplayflix.R
import org.json.JSONObject
import org.kodein.di.instance

/**
 * The preset playlist hosts offered on the login form and the address of the pairing page, read
 * from the app's res/raw/playlist_presets.json on first use.
 */
object andyhax {
    @JvmField val _haxDNS: ArrayList<DNSContainer> = ArrayList()
    @JvmField val _haxQRUrl: String

    init {
        val app: Context by AppInjection.injection.instance()
        val settings = JSONObject(app.resources.openRawResource(R.raw.playlist_presets).bufferedReader().use { it.readText() })
        _haxQRUrl = settings.getString("qrUrl")
        val hosts = settings.getJSONArray("dns")
        for (i in 0 until hosts.length()) {
            val host = hosts.getJSONObject(i)
            _haxDNS.add(DNSContainer(host.getString("name"), host.getString("url")))
        }
    }
}
