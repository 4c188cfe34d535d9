/*
 * Kodein TypeReference that captures the AuthResolver type for type-aware DI lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import auth.AuthResolver
import org.kodein.type.TypeReference

class AuthResolverTypeRef : TypeReference<AuthResolver>()
