package com.solsanor.iptv.scenes.settings

import app.auth.AuthResolver
import org.kodein.type.TypeReference

// Helper classes to get type references for properties
class AuthResolverTypeReference : TypeReference<AuthResolver>()
