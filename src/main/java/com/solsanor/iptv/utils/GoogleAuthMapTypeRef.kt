/*
 * Gives Gson the full Map<String, String> type, which class literals erase.
 */
package com.solsanor.iptv.utils

class GoogleAuthMapTypeRef : com.google.gson.reflect.TypeToken<Map<String, String>>()
