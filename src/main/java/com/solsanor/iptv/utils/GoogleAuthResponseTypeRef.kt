/*
 * Subclassing keeps Map<String, String> visible, so Gson builds string maps from JSON.
 */
package com.solsanor.iptv.utils

class GoogleAuthResponseTypeRef : com.google.gson.reflect.TypeToken<Map<String, String>>()
