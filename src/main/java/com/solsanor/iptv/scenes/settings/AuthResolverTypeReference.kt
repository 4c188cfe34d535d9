@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import auth.AuthResolver
import org.kodein.type.TypeReference

// Helper classes to get type references for properties
class AuthResolverTypeReference : TypeReference<AuthResolver>()
