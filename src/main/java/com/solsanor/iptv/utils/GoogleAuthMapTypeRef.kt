package com.solsanor.iptv.utils

/**
 * Anonymous subclass so the generic argument Map<String, String> survives erasure and can be read
 * at runtime.
 */
class GoogleAuthMapTypeRef : mg.a_2<Map<String, String>>()
