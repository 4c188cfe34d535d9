package com.solsanor.iptv.utils

/**
 * A fresh instance is created for every emitted value in MappedAuthFlow.
 */
class AppleAuthMapTypeRef : mg.a_2<Map<String, String>>()
