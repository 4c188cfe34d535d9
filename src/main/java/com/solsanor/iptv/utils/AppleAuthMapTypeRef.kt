/*
 * Subclasses TypeToken so Gson sees Map<String, String> type arguments at runtime.
 */
package com.solsanor.iptv.utils

import com.google.gson.reflect.TypeToken

class AppleAuthMapTypeRef : TypeToken<Map<String, String>>()
